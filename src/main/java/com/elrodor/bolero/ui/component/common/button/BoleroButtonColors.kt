/*
 * Holds the colour set for a button: content, background, ripple and border, each with pressed and
 * disabled variants.
 */
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.gradient.LinearGradient

/**
 * Background and border colours default to Color.Unspecified. The gradients default to null, so a
 * caller can give a solid colour, a gradient, or neither.
 */
data class BoleroButtonColors(
    val contentColor: Color,
    val contentPressedColor: Color,
    val contentDisabledColor: Color,
    val backgroundColor: Color = Color.Unspecified,
    val backgroundGradient: LinearGradient? = null,
    val backgroundDisabledColor: Color = Color.Unspecified,
    val backgroundPressedColor: Color = Color.Unspecified,
    val backgroundPressedGradient: LinearGradient? = null,
    val rippleColor: Color,
    val borderColor: Color = Color.Unspecified,
    val borderPressedColor: Color = Color.Unspecified,
    val borderDisabledColor: Color = Color.Unspecified,
) {

    /**
     * An empty companion lets extension members be declared as BoleroButtonColors.something.
     */
    companion object {}
}
