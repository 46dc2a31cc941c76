package drawing

import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.tan

/**
 * Draws a ribbon with a slanted side and rounded corners onto the canvas.
 *
 * @param radius Radius of the corner in dp (density-independent pixels).
 * @param angleDegrees Angle of the slanted side in degrees.
 * @param color Packed color of the ribbon.
 */
class OutlineDrawLambda(val radius: Float, val angleDegrees: Float, val color: Long) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Convert dp to px
        val radiusPx = with(scope) { radius.dp.toPx() }

        val path = Path()
        path.reset()

        // Calculate slant offset based on angle (in radians for tan)
        val angleRad = (90 - angleDegrees) * 3.141592653589793 / 180
        val slantOffset = (tan(angleRad) * scope.size.height).toFloat() // Horizontal offset

        path.moveTo(radiusPx, scope.size.height)
        path.lineTo(slantOffset, 0f) // Slanted line to the top
        path.lineTo(scope.size.width, 0f) // Square outer top-right
        path.lineTo(scope.size.width, scope.size.height) // Square outer bottom-right
        path.lineTo(slantOffset, scope.size.height) // Bottom to slanted point
        path.close()

        val canvas = scope.drawContext.canvas
        val outline: Outline = Outline.Generic(path)

        // Paint with PathEffect for corner radius
        val paint = AndroidPaint().apply {
            // The packed Long is reinterpreted as the ULong that Color's value holds, with no
            // conversion.
            this.color = Color(this@OutlineDrawLambda.color.toULong())
            pathEffect = PathEffect.cornerPathEffect(radiusPx)
        }

        when (outline) {
            is Outline.Rectangle -> canvas.drawRect(outline.rect, paint)
            is Outline.Rounded -> {
                val roundRectPath: Path? = Path().apply { addRoundRect(outline.roundRect) }
                if (roundRectPath != null) {
                    canvas.drawPath(roundRectPath, paint)
                } else {
                    with(outline.roundRect) {
                        canvas.drawRoundRect(left, top, right, bottom, bottomLeftCornerRadius.x, bottomLeftCornerRadius.y, paint)
                    }
                }
            }
            is Outline.Generic -> canvas.drawPath(outline.path, paint)
        }
    }
}
