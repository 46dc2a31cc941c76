/*
 * Builds the app's text styles from a BoleroColors value. It creates three font scales (gilroy,
 * bolero and price) from the colors, then derives role styles such as Title or PrimaryText by
 * recoloring scale entries. Many alias getters and style-group holders then map component-facing
 * names onto those roles. Plain vals and @JvmField fields are computed once at construction. The
 * get() aliases and group holders are rebuilt on every read, so copied styles such as bodySmall
 * are new objects each time.
 */
package com.elrodor.bolero.ui.theme

import androidx.compose.ui.text.TextStyle
import com.elrodor.bolero.ui.theme.typography.BoleroMGTypography
import com.elrodor.bolero.ui.theme.typography.GilroyTypography
import com.elrodor.bolero.ui.theme.typography.PriceDisplay

/**
 * Returns true when font family, weight, size and line height all match, ignoring color and every
 * other attribute. For example, Label and bodySmall are both bolero.Small with different colors,
 * so this returns true. PrimaryText at 16 sp against bodySmall at 14 sp returns false.
 */
fun TextStyle.hasSameFontStyle(other: TextStyle): Boolean {
    return fontFamily == other.fontFamily
            && fontWeight == other.fontWeight
            && fontSize == other.fontSize
            && lineHeight == other.lineHeight
}


class BoleroTypography(
    val colors: BoleroColors
) {

    /**
     * Property initializers run in declaration order, so the three scales must stay above every
     * role, field and getter that reads them. A role moved above them would see an uninitialized
     * scale.
     */
    val gilroy: GilroyTypography = GilroyTypography(colors = colors)
    val bolero: BoleroMGTypography = BoleroMGTypography(colors = colors)
    val price: PriceDisplay = PriceDisplay(colors = colors)

    /** The price styles of the interactive components (option groups and cards), as Java reads them. */
    @JvmField
    val interactiveComponents: InteractiveComponentStyles = InteractiveComponentStyles(price)

    /**
     * Title roles come from the gilroy scale; each copy replaces only the color, keeping the
     * scale's font, size, weight and line height.
     */
    val MainTitle: TextStyle = gilroy.ExtraLargeBold.copy(color = colors.textPrimary)
    val Title: TextStyle = gilroy.LargeBold.copy(color = colors.textPrimary)
    val SectionTitle: TextStyle = gilroy.MediumBold.copy(color = colors.textPrimary)
    val SectionTitleNormal: TextStyle = gilroy.Medium.copy(color = colors.textPrimary)
    val SubSectionTitle: TextStyle = gilroy.NormalBold.copy(color = colors.textPrimary)

    /**
     * Body, label and caption roles come from the bolero scale, with secondary roles recolored to
     * textSecondary and ActionText to action. Label and SecondaryText end up equal by value, as do
     * Disclaimer and AssistiveText.
     */
    val TitleText: TextStyle = bolero.Medium.copy(color = colors.textPrimary)

    @JvmField
    val PrimaryText: TextStyle = bolero.Normal.copy(color = colors.textPrimary)
    val SecondaryText: TextStyle = bolero.Small.copy(color = colors.textSecondary)
    val ActionText: TextStyle = bolero.SmallBold.copy(color = colors.action)
    val Label: TextStyle = bolero.Small.copy(color = colors.textSecondary)
    val Disclaimer: TextStyle = bolero.ExtraSmallLight.copy(color = colors.textSecondary)
    val AssistiveText: TextStyle = bolero.ExtraSmallLight.copy(color = colors.textSecondary)

    /*
     * The names the components read. Each is one of the role styles above or derived from them,
     * so equality over the roles above still covers them.
     */
    val body: TextStyle get() = PrimaryText
    val bodyMedium: TextStyle get() = PrimaryText
    val bodyLarge: TextStyle get() = TitleText
    val bodySmall: TextStyle get() = bolero.Small.copy(color = colors.textPrimary)
    val bodyStyle: TextStyle get() = PrimaryText
    @JvmField val bodyText: TextStyle = PrimaryText
    val body1: TextStyle get() = PrimaryText
    val bodyNormalBold: TextStyle get() = bolero.NormalBold.copy(color = colors.textPrimary)
    val paragraph: TextStyle get() = PrimaryText
    val paragraphMedium: TextStyle get() = PrimaryText
    val style: TextStyle get() = PrimaryText
    val textStyle: TextStyle get() = PrimaryText
    @get:JvmName("primaryTextStyle") val primaryText: TextStyle get() = PrimaryText
    val labelValue: TextStyle get() = PrimaryText
    val input: TextStyle get() = PrimaryText
    val inputText: TextStyle get() = PrimaryText
    val valueStyle: TextStyle get() = bolero.NormalBold.copy(color = colors.textPrimary)
    val amount: TextStyle get() = bolero.NormalBold.copy(color = colors.textPrimary)
    @get:JvmName("titleStyle") val title: TextStyle get() = Title
    val titleStyle: TextStyle get() = Title
    val titleL: TextStyle get() = Title
    val header: TextStyle get() = Title
    val headerStyle: TextStyle get() = Title
    val h2: TextStyle get() = Title
    val headline: TextStyle get() = MainTitle
    val pageTitle: TextStyle get() = MainTitle
    val display: TextStyle get() = MainTitle
    val h1: TextStyle get() = MainTitle
    val heading: TextStyle get() = SectionTitle
    @get:JvmName("sectionTitleStyle") val sectionTitle: TextStyle get() = SectionTitle
    val titleMedium: TextStyle get() = SectionTitle
    val headlineSmall: TextStyle get() = SectionTitle
    val groupTitle: TextStyle get() = SectionTitle
    val h3: TextStyle get() = SectionTitle
    val subtitle: TextStyle get() = SectionTitleNormal
    val subheading: TextStyle get() = SubSectionTitle
    val titleSmall: TextStyle get() = SubSectionTitle
    val headingSmall: TextStyle get() = SubSectionTitle
    val h4: TextStyle get() = SubSectionTitle
    @get:JvmName("labelStyle") val label: TextStyle get() = Label
    @JvmField val labelText: TextStyle = Label
    val labelStyle: TextStyle get() = Label
    val labelMedium: TextStyle get() = Label
    val patternLabel: TextStyle get() = Label
    /**
     * labelLarge, captionLarge, bodySmall, valueStyle, amount and actionStandalone build a fresh
     * copy on each read instead of returning a role. An identity check against a role therefore
     * fails, though value equality can still hold, as captionLarge equals Label.
     */
    val labelLarge: TextStyle get() = bolero.Normal.copy(color = colors.textSecondary)
    val labelSmall: TextStyle get() = AssistiveText
    val description: TextStyle get() = SecondaryText
    val secondaryStyle: TextStyle get() = SecondaryText
    val secondaryBodyText: TextStyle get() = SecondaryText
    val caption: TextStyle get() = Disclaimer
    val captionLarge: TextStyle get() = bolero.Small.copy(color = colors.textSecondary)
    val captionMedium: TextStyle get() = Disclaimer
    val captionSmall: TextStyle get() = AssistiveText
    val captionLight: TextStyle get() = Disclaimer
    val overline: TextStyle get() = AssistiveText
    val hint: TextStyle get() = AssistiveText
    val button: TextStyle get() = ActionText
    val chipLabel: TextStyle get() = ActionText
    val actionInline: TextStyle get() = ActionText
    val actionStandalone: TextStyle get() = bolero.NormalBold.copy(color = colors.action)

    /**
     * Every group getter constructs a new holder on each access, passing either this or the price
     * scale, so repeated reads allocate each time.
     */
    val text: TextGroupStyles get() = TextGroupStyles(this)
    val textStyles: TextStylesGroup get() = TextStylesGroup(this)
    val popup: PopupStyles get() = PopupStyles(this)
    val inputField: InputFieldStyles get() = InputFieldStyles(this)
    val message: MessageStyles get() = MessageStyles(this)
    val default: DefaultStyles get() = DefaultStyles(this)
    val labels: LabelStyles get() = LabelStyles(this)
    val stamp: StampStyles get() = StampStyles(this)
    val keyValue: KeyValueStyles get() = KeyValueStyles(this)
    val priceDisplay: PriceDisplayStyles get() = PriceDisplayStyles(price)
    val content: ContentStyles get() = ContentStyles(this)
    val emphasis: EmphasisStyles get() = EmphasisStyles(this)
    val listItem: ListItemStyles get() = ListItemStyles(this)
    val tab: SelectableStyles get() = SelectableStyles(this)
    val toggle: SelectableStyles get() = SelectableStyles(this)
    val texts: TextGroupStyles get() = TextGroupStyles(this)
    val regular: RegularStyles get() = RegularStyles(this)
    val summary: SummaryStyles get() = SummaryStyles(price)
    val priceDisplays: PriceDisplayRoles get() = PriceDisplayRoles(price)
    /** Price styles by text role, read as fields by the Java price lambdas. */
    @JvmField
    val priceStyles: PriceRoleStyles = PriceRoleStyles(price)
    val form: FormPriceStyles get() = FormPriceStyles(price)
    val styles: ChartTextStyles get() = ChartTextStyles(this)
    /** Price styles of detail rows and of the order form's prices, read as fields by the Java price lambdas. */
    @JvmField
    val prices: DetailPriceStyles = DetailPriceStyles(price)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoleroTypography) return false
        return colors == other.colors &&
                gilroy == other.gilroy &&
                bolero == other.bolero &&
                price == other.price &&
                MainTitle == other.MainTitle &&
                Title == other.Title &&
                SectionTitle == other.SectionTitle &&
                SectionTitleNormal == other.SectionTitleNormal &&
                SubSectionTitle == other.SubSectionTitle &&
                TitleText == other.TitleText &&
                PrimaryText == other.PrimaryText &&
                SecondaryText == other.SecondaryText &&
                ActionText == other.ActionText &&
                Label == other.Label &&
                Disclaimer == other.Disclaimer &&
                AssistiveText == other.AssistiveText
    }

    /**
     * Folds the same sixteen members as equals, in the same order, with the multiply-by-31 step,
     * so equal instances hash equal; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + gilroy.hashCode()
        result = 31 * result + bolero.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + MainTitle.hashCode()
        result = 31 * result + Title.hashCode()
        result = 31 * result + SectionTitle.hashCode()
        result = 31 * result + SectionTitleNormal.hashCode()
        result = 31 * result + SubSectionTitle.hashCode()
        result = 31 * result + TitleText.hashCode()
        result = 31 * result + PrimaryText.hashCode()
        result = 31 * result + SecondaryText.hashCode()
        result = 31 * result + ActionText.hashCode()
        result = 31 * result + Label.hashCode()
        result = 31 * result + Disclaimer.hashCode()
        result = 31 * result + AssistiveText.hashCode()
        return result
    }

    /**
     * Prints exactly the members that equals compares, so aliases and style holders do not appear.
     */
    override fun toString(): String {
        return "BoleroTypography(colors=$colors, gilroy=$gilroy, bolero=$bolero, price=$price, MainTitle=$MainTitle, Title=$Title, SectionTitle=$SectionTitle, SectionTitleNormal=$SectionTitleNormal, SubSectionTitle=$SubSectionTitle, TitleText=$TitleText, PrimaryText=$PrimaryText, SecondaryText=$SecondaryText, ActionText=$ActionText, Label=$Label, Disclaimer=$Disclaimer, AssistiveText=$AssistiveText)"
    }
}
