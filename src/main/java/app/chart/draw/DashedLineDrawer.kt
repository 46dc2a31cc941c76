/*
 * Draws one straight line through the middle of the drawing area, vertical or horizontal, as a
 * reusable (DrawScope) -> Unit draw block.
 */
package app.chart.draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class DashedLineDrawer(
    private val vertical: Boolean,
    private val color: Color,
    private val strokeWidthDp: Dp,
    private val dotted: Boolean,
    private val pathEffect: PathEffect
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        // The line is centred on the other axis, so a 40x100 px vertical area draws (20,0) to
        // (20,100); the path effect is used only when dotted is true.
        if (vertical) drawLine(
            color,
            Offset(size.width / 2, 0f),
            Offset(size.width / 2, size.height),
            strokeWidthDp.toPx(),
            pathEffect = if (dotted) pathEffect else null
        ) else drawLine(
            color,
            Offset(0f, size.height / 2),
            Offset(size.width, size.height / 2),
            strokeWidthDp.toPx(),
            pathEffect = if (dotted) pathEffect else null
        )
    }
}
