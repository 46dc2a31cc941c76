/*
 * Defines the gilroy text scale: six TextStyles in the primary font family, colored textPrimary,
 * from 24 sp down to 12 sp. BoleroTypography copies these for its title roles. The hand-written
 * equals, hashCode and toString each cover the colors and all six styles, so a new style must be
 * added to all three.
 */
package com.elrodor.bolero.ui.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.elrodor.bolero.ui.theme.BoleroColors
import com.elrodor.bolero.ui.theme.Fonts

class GilroyTypography(val colors: BoleroColors) {
    val ExtraLargeBold = TextStyle(
        color = colors.textPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.primaryFontFamily,
        lineHeight = 28.sp
    )

    val LargeBold = TextStyle(
        color = colors.textPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.primaryFontFamily,
        lineHeight = 28.sp
    )

    val MediumBold = TextStyle(
        color = colors.textPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.primaryFontFamily,
        lineHeight = 24.sp
    )

    /**
     * This uses FontWeight.Medium, where the bolero scale's Medium uses Normal weight, so
     * SectionTitleNormal is heavier than a Normal-weight 18 sp style.
     */
    val Medium = TextStyle(
        color = colors.textPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = Fonts.primaryFontFamily,
        lineHeight = 24.sp
    )

    /**
     * NormalBold uses SemiBold rather than Bold, so SubSectionTitle is lighter than the other
     * gilroy-based titles.
     */
    val NormalBold = TextStyle(
        color = colors.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = Fonts.primaryFontFamily,
        lineHeight = 24.sp
    )

    /**
     * The scale has no 14 sp style, and 12 sp has only this bold variant.
     */
    val ExtraSmallBold = TextStyle(
        color = colors.textPrimary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.primaryFontFamily,
        lineHeight = 16.sp
    )

    /**
     * Checks colors and then the six styles in declaration order; hashCode folds the same seven
     * members, so equal scales hash equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GilroyTypography) return false

        return colors == other.colors &&
                ExtraLargeBold == other.ExtraLargeBold &&
                LargeBold == other.LargeBold &&
                MediumBold == other.MediumBold &&
                Medium == other.Medium &&
                NormalBold == other.NormalBold &&
                ExtraSmallBold == other.ExtraSmallBold
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + ExtraLargeBold.hashCode()
        result = 31 * result + LargeBold.hashCode()
        result = 31 * result + MediumBold.hashCode()
        result = 31 * result + Medium.hashCode()
        result = 31 * result + NormalBold.hashCode()
        result = 31 * result + ExtraSmallBold.hashCode()
        return result
    }

    override fun toString(): String {
        return "GilroyTypography(colors=$colors, ExtraLargeBold=$ExtraLargeBold, LargeBold=$LargeBold, MediumBold=$MediumBold, Medium=$Medium, NormalBold=$NormalBold, ExtraSmallBold=$ExtraSmallBold)"
    }


}
