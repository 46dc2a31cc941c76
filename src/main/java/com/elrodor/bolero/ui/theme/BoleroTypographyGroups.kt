package com.elrodor.bolero.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.elrodor.bolero.ui.theme.typography.PriceDisplay
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle
import com.elrodor.bolero.ui.theme.typography.PriceDisplayGroup

/*
 * Variants of a role style, read as `typography.body.regular`: the same style with another weight,
 * a smaller size or a secondary colour.
 */
private fun TextUnit.smaller(by: Float): TextUnit = if (isSp) (value - by).coerceAtLeast(8f).sp else this

val TextStyle.regular: TextStyle get() = copy(fontWeight = FontWeight.Normal)
val TextStyle.medium: TextStyle get() = copy(fontWeight = FontWeight.Medium)
val TextStyle.emphasized: TextStyle get() = copy(fontWeight = FontWeight.SemiBold)
val TextStyle.bold: TextStyle get() = copy(fontWeight = FontWeight.Bold)
val TextStyle.strong: TextStyle get() = bold
val TextStyle.small: TextStyle get() = copy(fontSize = fontSize.smaller(2f), lineHeight = lineHeight.smaller(4f))
val TextStyle.caption: TextStyle get() = copy(fontSize = fontSize.smaller(4f), lineHeight = lineHeight.smaller(4f))
val TextStyle.label: TextStyle get() = copy(fontSize = fontSize.smaller(2f), color = DefaultColors.textSecondary)
val TextStyle.description: TextStyle get() = copy(color = DefaultColors.textSecondary)
val TextStyle.secondary: TextStyle get() = copy(color = DefaultColors.textSecondary)
/** Size and weight tokens: L one step larger, Md the medium weight. */
val TextStyle.L: TextStyle get() = copy(fontSize = fontSize.smaller(-2f), lineHeight = lineHeight.smaller(-4f))
val TextStyle.Md: TextStyle get() = medium
val TextStyle.title: TextStyle get() = copy(fontWeight = FontWeight.Bold, fontSize = fontSize.smaller(-2f), lineHeight = lineHeight.smaller(-4f))
val TextStyle.style: TextStyle get() = this
val TextStyle.text: TextStyle get() = this

/** Figures that must line up in columns: tabular digits, semi-bold. */
val TextStyle.percentage: TextStyle get() = copy(fontWeight = FontWeight.SemiBold, fontFeatureSettings = "tnum")
val TextStyle.amount: TextStyle get() = copy(fontWeight = FontWeight.SemiBold, fontFeatureSettings = "tnum")

class TextGroupStyles(typography: BoleroTypography) {
    val label: TextStyle = typography.Label
    val body: TextStyle = typography.PrimaryText
    val bodyRegular: TextStyle = typography.PrimaryText
    val title: TextStyle = typography.SubSectionTitle
    val subtitle: TextStyle = typography.SecondaryText
    val rowTitle: TextStyle = typography.PrimaryText
    val screenHeaderH3: TextStyle = typography.SectionTitle
    val caption: TextStyle = typography.Disclaimer
    val highlight: TextStyle = typography.ActionText
    val badge: TextStyle = typography.bolero.ExtraSmallBold.copy(color = typography.colors.textInverse)
    val badgeLarge: TextStyle = typography.bolero.SmallBold.copy(color = typography.colors.textInverse)
    val avatarLabel: TextStyle = typography.bolero.NormalBold.copy(color = typography.colors.avatarText)
    val avatarSubLabel: TextStyle = typography.bolero.ExtraSmall.copy(color = typography.colors.avatarText)
}

class TextStylesGroup(typography: BoleroTypography) {
    val h5: TextStyle = typography.SubSectionTitle
    val titleXs: TextStyle = typography.SubSectionTitle
    val label: TextStyle = typography.Label
    val labelStyle: TextStyle = typography.Label
    val subLabel: TextStyle = typography.AssistiveText
    val bodyS: TextStyle = typography.SecondaryText
    val valueStyle: TextStyle = typography.bolero.NormalBold.copy(color = typography.colors.textPrimary)
    val chartTitle: TextStyle = typography.SubSectionTitle
    val chartValue: TextStyle = typography.bolero.SmallBold.copy(color = typography.colors.textPrimary)
}

class PopupStyles(typography: BoleroTypography) {
    val title: TextStyle = typography.SectionTitle
    val description: TextStyle = typography.PrimaryText
    val action: TextStyle = typography.ActionText
}

class InputFieldStyles(typography: BoleroTypography) {
    val label: TextStyle = typography.Label
    val footer: TextStyle = typography.AssistiveText
}

class MessageStyles(typography: BoleroTypography) {
    val title: TextStyle = typography.SubSectionTitle
    val body: TextStyle = typography.PrimaryText
}

class DefaultStyles(typography: BoleroTypography) {
    val bodyLarge: TextStyle = typography.TitleText
    val bodySmall: TextStyle = typography.bolero.Small.copy(color = typography.colors.textPrimary)
}

class LabelStyles(typography: BoleroTypography) {
    val stamp: TextStyle = typography.bolero.ExtraSmallBold.copy(color = typography.colors.textPrimary)
    /** An amount shown as a label, such as the value above a slider: the amount style. */
    val amount: TextStyle = typography.amount
}

class StampStyles(typography: BoleroTypography) {
    val text: TextStyle = typography.bolero.ExtraSmallBold.copy(color = typography.colors.textPrimary)
}

class KeyValueStyles(typography: BoleroTypography) {
    val description: TextStyle = typography.SecondaryText
}

/** One price colouring in three sizes. */
class PriceDisplaySizes(val large: PriceDisplayStyle, val medium: PriceDisplayStyle, val small: PriceDisplayStyle)

/**
 * Price styles by role: primary prices at medium weight, secondary ones regular in the secondary
 * colour, totals bold; the last price and its change; the currency part alone.
 */
class PriceDisplayStyles(price: PriceDisplay) {
    private val secondaryColor = price.colors.textSecondary

    val primary = PriceDisplaySizes(price.large.mediumStyle, price.normal.mediumStyle, price.small.mediumStyle)
    val secondary = PriceDisplaySizes(
        price.large.regularStyle.recoloured(secondaryColor),
        price.normal.regularStyle.recoloured(secondaryColor),
        price.small.regularStyle.recoloured(secondaryColor),
    )
    val total = PriceDisplaySizes(price.large.boldStyle, price.normal.boldStyle, price.small.boldStyle)
    val lastPrice: PriceDisplayStyle = price.price
    val priceChange: PriceDisplayStyle = price.secondaryPrice
    val currencyStyle: TextStyle = price.price.currencyStyle

    /** The same styles by size first, as some screens read them. */
    val large = PriceDisplayWeights(price.large, secondaryColor)
    val header = PriceDisplayWeights(price.large, secondaryColor)
    val headerLarge: PriceDisplayStyle = price.large.boldStyle
    val rowDetail = PriceDisplayRowStyles(secondary.small)
    val rowTrailing = PriceDisplayRowStyles(primary.medium)
    val medium = PriceDisplayWeights(price.normal, secondaryColor)
    val small = PriceDisplayWeights(price.small, secondaryColor)

    private fun PriceDisplayStyle.recoloured(color: androidx.compose.ui.graphics.Color) =
        PriceDisplayStyle(valueStyle.copy(color = color), currencyStyle.copy(color = color))
}

/**
 * One price size by weight: regular, emphasized (medium weight) and bold; primary is the medium
 * weight as in [PriceDisplayStyles.primary], secondary the regular weight in the secondary colour.
 */
class PriceDisplayWeights(group: PriceDisplayGroup, secondaryColor: androidx.compose.ui.graphics.Color) {
    val regular: PriceDisplayStyle = group.regularStyle
    val emphasized: PriceDisplayStyle = group.mediumStyle
    val bold: PriceDisplayStyle = group.boldStyle
    val primary: PriceDisplayStyle = group.mediumStyle
    val secondary: PriceDisplayStyle = PriceDisplayStyle(
        group.regularStyle.valueStyle.copy(color = secondaryColor),
        group.regularStyle.currencyStyle.copy(color = secondaryColor),
    )
}

/** Content blocks (tiles, cards): a title, a subtitle under it, and a line of description. */
class ContentStyles(typography: BoleroTypography) {
    val title: TextStyle = typography.SubSectionTitle
    val subtitle: TextStyle = typography.Label
    val description: TextStyle = typography.PrimaryText
}

/** Emphasized text: an item's title and body text in bold. */
class EmphasisStyles(typography: BoleroTypography) {
    val itemTitle: TextStyle = typography.SubSectionTitle
    val body: TextStyle = typography.bodyNormalBold
}

/** List rows: the title, a value, and a value that stands out. */
class ListItemStyles(typography: BoleroTypography) {
    val title: TextStyle = typography.PrimaryText
    val value: TextStyle = typography.PrimaryText
    val emphasizedValue: TextStyle = typography.bodyNormalBold
}

/** Tabs and toggles: the selected option in bold, the others regular in the secondary colour. */
class SelectableStyles(typography: BoleroTypography) {
    val selected: TextStyle = typography.bolero.NormalBold.copy(color = typography.colors.textPrimary)
    val unselected: TextStyle = typography.bolero.Normal.copy(color = typography.colors.textSecondary)
}

/** Regular-weight title and body. */
class RegularStyles(typography: BoleroTypography) {
    val title: TextStyle = typography.SectionTitleNormal
    val body: TextStyle = typography.PrimaryText
}

/** The price of a summary: the last price style. */
class SummaryStyles(price: PriceDisplay) {
    val priceDisplay: PriceDisplayStyle = price.price
}

/** Price styles of rows: a small price, and the price of a list row. */
class PriceDisplayRoles(price: PriceDisplay) {
    val small: PriceDisplayStyle = price.small.regularStyle
    val listRow = PriceDisplayListRowStyles(price.normal.mediumStyle)
}

class PriceDisplayListRowStyles(val rowPrice: PriceDisplayStyle)

/** A row's price style: [detailStyle] for a detail line, [trailingStyle] for the row's end. */
class PriceDisplayRowStyles(style: PriceDisplayStyle) {
    val detailStyle: PriceDisplayStyle = style
    val trailingStyle: PriceDisplayStyle = style
}

/** One price colouring in three sizes, as fields (the Java price lambdas read them directly). */
class PriceStyleSizes(
    @JvmField val large: PriceDisplayStyle,
    @JvmField val medium: PriceDisplayStyle,
    @JvmField val small: PriceDisplayStyle,
)

/** Price styles by text role: body prices at medium weight, title prices bold. */
class PriceRoleStyles(price: PriceDisplay) {
    @JvmField
    val body = PriceStyleSizes(price.large.mediumStyle, price.normal.mediumStyle, price.small.mediumStyle)
    @JvmField
    val title = PriceStyleSizes(price.large.boldStyle, price.normal.boldStyle, price.small.boldStyle)
}

/** The price parts of one form row: its value and its currency. */
class FormItemPriceStyles(val valueStyle: PriceDisplayStyle, val currencyStyle: PriceDisplayStyle)

/**
 * Price styles of form rows: the portfolio account row shows its amount at medium weight, the
 * currency row its amount in the regular weight.
 */
class FormPriceStyles(price: PriceDisplay) {
    val portfolioAccountItem = FormItemPriceStyles(price.normal.mediumStyle, price.small.mediumStyle)
    val portfolioCurrencyItem = FormItemPriceStyles(price.normal.regularStyle, price.small.regularStyle)
}

/** Text of chart tiles and their legends: body and label text, a legend's name and its figure. */
class ChartTextStyles(typography: BoleroTypography) {
    val body: TextStyle = typography.PrimaryText
    val label: TextStyle = typography.Label
    val value: TextStyle = typography.bolero.NormalBold.copy(color = typography.colors.textPrimary)
    val legendLabel: TextStyle = typography.bolero.Small.copy(color = typography.colors.textPrimary)
    val legendValue: TextStyle = typography.bolero.SmallBold.copy(color = typography.colors.textPrimary)
}

/** A detail row's price: the regular weight. */
class PriceDetailStyles(@JvmField val regular: PriceDisplayStyle)

/** A displayed price with its decimals in detail: the normal size at medium weight. */
class PriceDisplayDetailStyles(@JvmField val detailed: PriceDisplayStyle)

/** Price styles of detail rows and of the order form's price display. */
class DetailPriceStyles(price: PriceDisplay) {
    @JvmField
    val detail = PriceDetailStyles(price.normal.regularStyle)
    @JvmField
    val display = PriceDisplayDetailStyles(price.normal.mediumStyle)
}
