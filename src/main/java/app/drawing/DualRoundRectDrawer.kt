/*
 * Draws two side-by-side rounded bars that each fill the canvas height, the left one in leftColor
 * and the right one in rightColor. Each bar's width is its fraction of the DrawScope width. The
 * right bar starts where the left bar's share ends, and a small gap is cut from each side of that
 * boundary. Outer corners are always rounded, while the inner corners and the gap depend on
 * whether a fraction is exactly 1.
 */
package app.drawing

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class DualRoundRectDrawer(
    val startFraction: Float,
    val endFraction: Float,
    val leftColor: Color,
    val rightColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Gap between the two bars; none when one of them takes the full width
        val halfSize =
            when {
                // Exact float comparison: a fraction such as 0.9999f still gets the gap. The gap
                // value is 2.dp.value, the plain number 2f, used directly as pixels.
                startFraction == 1f || endFraction == 1f -> 0f
                else -> 2.dp.value
            }

        // Inner corners are only rounded when the bar fills the whole width
        val roundStart =
            when (startFraction) {
                1f -> CornerRadius(10f, 10f)
                else -> CornerRadius.Zero
            }
        val roundEnd =
            when (endFraction) {
                1f -> CornerRadius(10f, 10f)
                else -> CornerRadius.Zero
            }

        // CornerRadius values are in pixels, so the outer corners keep a 10px radius regardless of
        // screen density.
        val startCornersRadius = CornerRadius(10f, 10f)
        val endCornersRadius = CornerRadius(10f, 10f)

        // Example: width 300, startFraction 0.4, halfSize 2 gives a left bar from x=0 to x=118.
        val startPath =
            Path().apply {
                addRoundRect(
                    RoundRect(
                        Rect(
                            Offset.Zero,
                            Size(
                                drawScope.size.width * startFraction - halfSize,
                                drawScope.size.height,
                            ),
                        ),
                        topLeft = startCornersRadius,
                        topRight = roundStart,
                        bottomLeft = startCornersRadius,
                        bottomRight = roundStart,
                    ),
                )
            }
        // Continuing the example, the right bar starts at 120 + 2 = 122, so the two bars are
        // separated by 4px in total.
        val endOffset =
            Offset(
                x = drawScope.size.width * startFraction + halfSize,
                y = 0f,
            )
        val endPath =
            Path().apply {
                // With endFraction 0.6 the right bar is 180 - 2 = 178 wide, running from 122 to
                // 300, so the two fractions should sum to 1 to fill the width exactly.
                addRoundRect(
                    RoundRect(
                        Rect(
                            endOffset,
                            Size(
                                drawScope.size.width * endFraction - halfSize,
                                drawScope.size.height,
                            ),
                        ),
                        topLeft = roundEnd,
                        topRight = endCornersRadius,
                        bottomLeft = roundEnd,
                        bottomRight = endCornersRadius,
                    ),
                )
            }

        drawScope.drawPath(startPath, leftColor)
        // Drawn second, so wherever the two paths overlap, rightColor is what shows.
        drawScope.drawPath(endPath, rightColor)
    }
}
