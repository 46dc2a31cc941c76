/*
 * Defines the bolero text scale: fourteen TextStyles in the secondary font family, all colored
 * textPrimary, at six sizes from 24 sp down to 12 sp with Bold, Normal and Light weights.
 * BoleroTypography copies entries from it for its body, label and caption roles. equals, hashCode
 * and toString are written by hand over the colors and every style, so a style added here must be
 * added to all three.
 */
package com.elrodor.bolero.ui.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.elrodor.bolero.ui.theme.BoleroColors
import com.elrodor.bolero.ui.theme.Fonts

/**
 * Every style takes colors.textPrimary at construction; roles that need another color copy a style
 * rather than change it here.
 */
class BoleroMGTypography(val colors: BoleroColors) {
    /**
     * The two largest sizes share a 28 sp line height, 24 sp here and 20 sp in LargeBold, while
     * the 18 and 16 sp tiers both use 24 sp.
     */
    val ExtraLargeBold = TextStyle(
        color = colors.textPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.secondaryFontFamily,
        lineHeight = 28.sp
    )

    val LargeBold = TextStyle(
        color = colors.textPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.secondaryFontFamily,
        lineHeight = 28.sp
    )

    val MediumBold = TextStyle(
        color = colors.textPrimary,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.secondaryFontFamily,
        fontSize = 18.sp,
        lineHeight = 24.sp
    )

    /**
     * The 18, 16, 14 and 12 sp tiers each have Bold, Normal and Light variants; the 24 and 20 sp
     * tiers have only Bold.
     */
    val Medium = TextStyle(
        color = colors.textPrimary,
        fontWeight = FontWeight.Normal,
        fontFamily = Fonts.secondaryFontFamily,
        fontSize = 18.sp,
        lineHeight = 24.sp,
    )

    val MediumLight = TextStyle(
        color = colors.textPrimary,
        fontWeight = FontWeight.Light,
        fontFamily = Fonts.secondaryFontFamily,
        fontSize = 18.sp,
        lineHeight = 24.sp,
    )

    val NormalBold = TextStyle(
        color = colors.textPrimary,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.secondaryFontFamily,
        fontSize = 16.sp,
        lineHeight = 24.sp
    )

    val Normal = TextStyle(
        color = colors.textPrimary,
        fontWeight = FontWeight.Normal,
        fontFamily = Fonts.secondaryFontFamily,
        fontSize = 16.sp,
        lineHeight = 24.sp
    )

    val NormalLight = TextStyle(
        color = colors.textPrimary,
        fontWeight = FontWeight.Light,
        fontFamily = Fonts.secondaryFontFamily,
        fontSize = 16.sp,
        lineHeight = 24.sp
    )

    val SmallBold = TextStyle(
        color = colors.textPrimary,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.secondaryFontFamily,
        fontSize = 14.sp,
        lineHeight = 20.sp
    )

    /**
     * Small, at 14 sp with a 20 sp line height, backs SecondaryText, Label, bodySmall and
     * captionLarge in BoleroTypography, each through its own color copy.
     */
    val Small = TextStyle(
        color = colors.textPrimary,
        fontWeight = FontWeight.Normal,
        fontFamily = Fonts.secondaryFontFamily,
        fontSize = 14.sp,
        lineHeight = 20.sp
    )

    val SmallLight = TextStyle(
        color = colors.textPrimary,
        fontWeight = FontWeight.Light,
        fontFamily = Fonts.secondaryFontFamily,
        fontSize = 14.sp,
        lineHeight = 20.sp
    )

    val ExtraSmallBold = TextStyle(
        color = colors.textPrimary,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.secondaryFontFamily,
        fontSize = 12.sp,
        lineHeight = 16.sp
    )

    val ExtraSmall = TextStyle(
        color = colors.textPrimary,
        fontWeight = FontWeight.Normal,
        fontFamily = Fonts.secondaryFontFamily,
        fontSize = 12.sp,
        lineHeight = 16.sp
    )

    /**
     * ExtraSmallLight backs both Disclaimer and AssistiveText.
     */
    val ExtraSmallLight = TextStyle(
        color = colors.textPrimary,
        fontWeight = FontWeight.Light,
        fontFamily = Fonts.secondaryFontFamily,
        fontSize = 12.sp,
        lineHeight = 16.sp
    )

    /**
     * Compares colors first and then the fourteen styles in declaration order, stopping at the
     * first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoleroMGTypography) return false

        return colors == other.colors &&
                ExtraLargeBold == other.ExtraLargeBold &&
                LargeBold == other.LargeBold &&
                MediumBold == other.MediumBold &&
                Medium == other.Medium &&
                MediumLight == other.MediumLight &&
                NormalBold == other.NormalBold &&
                Normal == other.Normal &&
                NormalLight == other.NormalLight &&
                SmallBold == other.SmallBold &&
                Small == other.Small &&
                SmallLight == other.SmallLight &&
                ExtraSmallBold == other.ExtraSmallBold &&
                ExtraSmall == other.ExtraSmall &&
                ExtraSmallLight == other.ExtraSmallLight
    }

    /**
     * Hashes the same fifteen members as equals, so equal scales hash equal; the multiply-by-31
     * step wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + ExtraLargeBold.hashCode()
        result = 31 * result + LargeBold.hashCode()
        result = 31 * result + MediumBold.hashCode()
        result = 31 * result + Medium.hashCode()
        result = 31 * result + MediumLight.hashCode()
        result = 31 * result + NormalBold.hashCode()
        result = 31 * result + Normal.hashCode()
        result = 31 * result + NormalLight.hashCode()
        result = 31 * result + SmallBold.hashCode()
        result = 31 * result + Small.hashCode()
        result = 31 * result + SmallLight.hashCode()
        result = 31 * result + ExtraSmallBold.hashCode()
        result = 31 * result + ExtraSmall.hashCode()
        result = 31 * result + ExtraSmallLight.hashCode()
        return result
    }

    /**
     * Lists the same fifteen members that equals compares.
     */
    override fun toString(): String {
        return "BoleroMGTypography(colors=$colors, ExtraLargeBold=$ExtraLargeBold, LargeBold=$LargeBold, MediumBold=$MediumBold, Medium=$Medium, MediumLight=$MediumLight, NormalBold=$NormalBold, Normal=$Normal, NormalLight=$NormalLight, SmallBold=$SmallBold, Small=$Small, SmallLight=$SmallLight, ExtraSmallBold=$ExtraSmallBold, ExtraSmall=$ExtraSmall, ExtraSmallLight=$ExtraSmallLight)"
    }
}
