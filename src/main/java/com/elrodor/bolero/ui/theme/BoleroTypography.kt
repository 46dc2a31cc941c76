package com.elrodor.bolero.ui.theme

import androidx.compose.ui.text.TextStyle
import com.elrodor.bolero.ui.theme.typography.BoleroMGTypography
import com.elrodor.bolero.ui.theme.typography.GilroyTypography
import com.elrodor.bolero.ui.theme.typography.PriceDisplay

/**
 * Compares only family, weight, size and line height. Two styles that differ only in color, letter
 * spacing or decoration count as the same.
 */
fun TextStyle.hasSameFontStyle(other: TextStyle): Boolean {
    return fontFamily == other.fontFamily
            && fontWeight == other.fontWeight
            && fontSize == other.fontSize
            && lineHeight == other.lineHeight
}


/**
 * Every role style below copies a base style and replaces only its color, so a single BoleroColors
 * decides the whole set.
 */
class BoleroTypography(
    val colors: BoleroColors
) {

    /**
     * All three base sets are built from the same colors. Their textPrimary default therefore
     * matches the roles that keep it.
     */
    val gilroy: GilroyTypography = GilroyTypography(colors = colors)
    val bolero: BoleroMGTypography = BoleroMGTypography(colors = colors)
    val price: PriceDisplay = PriceDisplay(colors = colors)

    val MainTitle: TextStyle = gilroy.ExtraLargeBold.copy(color = colors.textPrimary)
    val Title: TextStyle = gilroy.LargeBold.copy(color = colors.textPrimary)
    val SectionTitle: TextStyle = gilroy.MediumBold.copy(color = colors.textPrimary)
    val SectionTitleNormal: TextStyle = gilroy.Medium.copy(color = colors.textPrimary)
    /**
     * This uses gilroy.NormalBold, whose weight is Z0 rather than the a1 used by the other gilroy
     * Bold styles.
     */
    val SubSectionTitle: TextStyle = gilroy.NormalBold.copy(color = colors.textPrimary)

    val TitleText: TextStyle = bolero.Medium.copy(color = colors.textPrimary)

    val PrimaryText: TextStyle = bolero.Normal.copy(color = colors.textPrimary)
    val SecondaryText: TextStyle = bolero.Small.copy(color = colors.textSecondary)
    val ActionText: TextStyle = bolero.SmallBold.copy(color = colors.action)
    /**
     * Label matches SecondaryText, and AssistiveText matches Disclaimer. They are separate copies,
     * so changing one leaves its twin as it is.
     */
    val Label: TextStyle = bolero.Small.copy(color = colors.textSecondary)
    val Disclaimer: TextStyle = bolero.ExtraSmallLight.copy(color = colors.textSecondary)
    val AssistiveText: TextStyle = bolero.ExtraSmallLight.copy(color = colors.textSecondary)

    /**
     * Equality covers every field. A new style must also be added here, to hashCode and to
     * toString, or two typographies that differ only in it will compare equal.
     */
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
     * Folds with a multiplier of 31 over the same fields, in the same order, as equals.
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

    override fun toString(): String {
        return "BoleroTypography(colors=$colors, gilroy=$gilroy, bolero=$bolero, price=$price, MainTitle=$MainTitle, Title=$Title, SectionTitle=$SectionTitle, SectionTitleNormal=$SectionTitleNormal, SubSectionTitle=$SubSectionTitle, TitleText=$TitleText, PrimaryText=$PrimaryText, SecondaryText=$SecondaryText, ActionText=$ActionText, Label=$Label, Disclaimer=$Disclaimer, AssistiveText=$AssistiveText)"
    }
}
