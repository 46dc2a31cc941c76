/*
 * Brush that draws a linear gradient at an angle measured from the top. The angle is converted
 * once to Compose's convention. Each shader places its start and end points symmetrically around
 * the box center, so the gradient spans the whole box in that direction.
 */
package com.elrodor.bolero.ui.component.common.gradient

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A Linear Gradient to be used as a brush
 */
public class LinearGradient(
    private val colors: List<Color>,
    private val stops: List<Float>? = null,
    angle: Float = 0f,
) : ShaderBrush() {

    private val tileMode: TileMode = TileMode.Clamp

    //Compose uses right as 0 degrees and left as 180 degrees, we want to use top as 0 degrees and bottom as 180 degrees
    private val angle = ((90 - angle) % 360 + 360) % 360

    /**
     * The stored angle lies in [0, 360) because adding 360 cancels the negative remainder that
     * Kotlin's % keeps. For example, input 180 gives (-90 + 360) % 360 = 270.
     */
    private val angleRadians = Math.toRadians(this.angle.toDouble()).toFloat()

    override fun createShader(size: Size): Shader {
        val radius = sqrt(size.width.pow(2) + size.height.pow(2))
        val angOffset = acos(size.width / radius)

        // Half of the box diagonal projected onto the gradient direction, so both ends reach the
        // far corners. Angles in the second and fourth quadrants project the other diagonal.
        // Example: a 100x100 box at input 0 (stored 90) gives cos(90° - 45°) · 141.4 / 2 = 50.
        val effectiveRadius =
            abs(cos(if ((angle > 90f && angle < 180f) || (angle > 270f && angle < 360f)) PI.toFloat() - angleRadians - angOffset else angleRadians - angOffset) * radius) / 2
        val xOffset = cos(angleRadians) * effectiveRadius
        val yOffset = sin(angleRadians) * effectiveRadius

        // Y is negated because screen Y grows downward. In the example above, start is center +
        // (0, 50) at the bottom middle and end is the top middle.
        val (startOffset, endOffset) = Pair(
            size.center + Offset(-xOffset, yOffset),
            size.center + Offset(xOffset, -yOffset),
        )

        return LinearGradientShader(startOffset, endOffset, colors, stops, tileMode)
    }

    override fun toString(): String {
        return "LinearGradient(colors=$colors, stops=$stops, angle=$angle, tileMode=${tileMode})"
    }

    /**
     * Compares the normalized angle, so inputs 0 and 360 are equal, and hashCode uses the same
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearGradient) return false
        if (colors != other.colors) return false
        if (stops != other.stops) return false
        if (angle != other.angle) return false
        return tileMode == other.tileMode
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + (stops?.hashCode() ?: 0)
        result = 31 * result + (angle.hashCode())
        result = 31 * result + tileMode.hashCode()
        return result
    }
}
