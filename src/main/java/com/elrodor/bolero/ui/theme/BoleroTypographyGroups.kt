package com.elrodor.bolero.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.elrodor.bolero.ui.theme.typography.PriceDisplay
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle

/*
 * Variants of a role style, read as `typography.body.regular`: the same style with another weight,
 * a smaller size or a secondary colour.
 */
private fun TextUnit.smaller(by: Float): TextUnit = if (isSp) (value - by).coerceAtLeast(8f).sp else this

val TextStyle.regular: TextStyle get() = copy(fontWeight = FontWeight.Normal)
val TextStyle.medium: TextStyle get() = copy(fontWeight = FontWeight.Medium)
val TextStyle.emphasized: TextStyle get() = copy(fontWeight = FontWeight.SemiBold)
val TextStyle.bold: TextStyle get() = copy(fontWeight = FontWeight.Bold)
val TextStyle.small: TextStyle get() = copy(fontSize = fontSize.smaller(2f), lineHeight = lineHeight.smaller(4f))
val TextStyle.caption: TextStyle get() = copy(fontSize = fontSize.smaller(4f), lineHeight = lineHeight.smaller(4f))
val TextStyle.label: TextStyle get() = copy(fontSize = fontSize.smaller(2f), color = DefaultColors.textSecondary)
val TextStyle.description: TextStyle get() = copy(color = DefaultColors.textSecondary)
val TextStyle.title: TextStyle get() = copy(fontWeight = FontWeight.Bold, fontSize = fontSize.smaller(-2f), lineHeight = lineHeight.smaller(-4f))
val TextStyle.style: TextStyle get() = this
val TextStyle.text: TextStyle get() = this

/** Figures that must line up in columns: tabular digits, semi-bold. */
val TextStyle.percentage: TextStyle get() = copy(fontWeight = FontWeight.SemiBold, fontFeatureSettings = "tnum")
val TextStyle.amount: TextStyle get() = copy(fontWeight = FontWeight.SemiBold, fontFeatureSettings = "tnum")

class TextGroupStyles(typography: BoleroTypography) {
    val label: TextStyle = typography.Label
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

    private fun PriceDisplayStyle.recoloured(color: androidx.compose.ui.graphics.Color) =
        PriceDisplayStyle(valueStyle.copy(color = color), currencyStyle.copy(color = color))
}
