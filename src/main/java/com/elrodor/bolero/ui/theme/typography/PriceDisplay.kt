/*
 * Builds the theme's set of price text styles from one BoleroColors palette, all in
 * Fonts.secondaryFontFamily. Each entry pairs a style for the price value with a currency style of
 * smaller or equal size. Four entries are PriceDisplayGroup values whose fontWeight is left null,
 * so the caller picks a weight through the group's boldStyle, mediumStyle or regularStyle. The
 * other nine are fixed PriceDisplayStyle values with their weight already set. Every style takes
 * its color from colors: textPrimary, except textSecondary for secondaryPrice, disclaimerPrice and
 * assistivePrice.
 */
package com.elrodor.bolero.ui.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.elrodor.bolero.ui.theme.BoleroColors
import com.elrodor.bolero.ui.theme.Fonts

/**
 * The defaults read colors when the instance is built, so passing a new palette to the constructor
 * recolors every style the caller does not override. copy(colors = ...) does not do that: copy
 * passes the existing styles back in, so they keep the old colors and only the colors property
 * changes. Sizes step down by tier; for example, large gives an 18sp value over a 14sp currency at
 * 24sp line height, while extraSmall uses 12sp for both at 16sp. mainPrice is the only pair whose
 * line heights differ, 28sp for the value against 24sp for the currency.
 */
data class PriceDisplay(
    val colors: BoleroColors,
    val large: PriceDisplayGroup = PriceDisplayGroup(
        TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 18.sp,
            fontWeight = null,
            lineHeight = 24.sp
        ),
        TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 14.sp,
            fontWeight = null,
            lineHeight = 24.sp
        )
    ),
    val normal: PriceDisplayGroup = PriceDisplayGroup(
        TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 16.sp,
            fontWeight = null,
            lineHeight = 24.sp
        ),
        TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 12.sp,
            fontWeight = null,
            lineHeight = 24.sp
        )
    ),
    val small: PriceDisplayGroup = PriceDisplayGroup(
        TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 14.sp,
            fontWeight = null,
            lineHeight = 20.sp
        ),
        TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 12.sp,
            fontWeight = null,
            lineHeight = 20.sp
        )
    ),
    val extraSmall: PriceDisplayGroup = PriceDisplayGroup(
        TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 12.sp,
            fontWeight = null,
            lineHeight = 16.sp
        ),
        TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 12.sp,
            fontWeight = null,
            lineHeight = 16.sp
        )
    ),
    val mainPrice: PriceDisplayStyle = PriceDisplayStyle(
        valueStyle = TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 28.sp
        ),
        currencyStyle = TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp
        )
    ),

    val price: PriceDisplayStyle = PriceDisplayStyle(
        valueStyle = TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 28.sp
        ),
        currencyStyle = TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 28.sp
        )
    ),

    val sectionPrice: PriceDisplayStyle = PriceDisplayStyle(
        valueStyle = TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp
        ),
        currencyStyle = TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp
        )
    ),
    val subSectionPrice: PriceDisplayStyle = PriceDisplayStyle(
        valueStyle = TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp
        ),
        currencyStyle = TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp
        )
    ),

    val titlePrice: PriceDisplayStyle = PriceDisplayStyle(
        valueStyle = TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp
        ),
        currencyStyle = TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp
        )
    ),

    val primaryPrice: PriceDisplayStyle = PriceDisplayStyle(
        valueStyle = TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp
        ),
        currencyStyle = TextStyle(
            color = colors.textPrimary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp
        )
    ),

    val secondaryPrice: PriceDisplayStyle = PriceDisplayStyle(
        valueStyle = TextStyle(
            color = colors.textSecondary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp
        ),
        currencyStyle = TextStyle(
            color = colors.textSecondary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp
        )
    ),
    val disclaimerPrice: PriceDisplayStyle = PriceDisplayStyle(
        valueStyle = TextStyle(
            color = colors.textSecondary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
            lineHeight = 16.sp
        ),
        currencyStyle = TextStyle(
            color = colors.textSecondary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
            lineHeight = 16.sp
        )
    ),
    val assistivePrice: PriceDisplayStyle = PriceDisplayStyle(
        valueStyle = TextStyle(
            color = colors.textSecondary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
            lineHeight = 16.sp
        ),
        currencyStyle = TextStyle(
            color = colors.textSecondary,
            fontFamily = Fonts.secondaryFontFamily,
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
            lineHeight = 16.sp
        )
    )
)
