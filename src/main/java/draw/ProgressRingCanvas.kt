/*
 * Each arc's sweep is its share of total applied to the degrees left after the gaps are removed,
 * and the arcs follow one another clockwise from the top.
 */
package draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import com.elrodor.bolero.ui.component.common.progress.ProgressBarValue

// Draws one arc per value around a ring, with a fixed gap between consecutive arcs.
class ProgressRingCanvas(
    private val strokeWidth: Dp,
    private val values: List<ProgressBarValue>,
    private val total: Float
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val canvasSize = drawScope.size
        // Insets the radius by half the stroke so the stroke stays inside the canvas: a 100 px
        // canvas with a 10 px stroke gives a radius of 45.
        val arcRadius = canvasSize.minDimension / 2f - drawScope.run { strokeWidth.toPx() / 2f }
        val spacingDegrees = 2.5f
        val arcOffset = spacingDegrees / 2f
        // 270 degrees is the top in drawArc, and shifting by half a gap centres the gap before the
        // first arc on the top.
        val arcStart = arcOffset + 270f
        var nextStartAngle = arcStart
        // A single value gets the full circle with no gap; four values leave 360 - 4 * 2.5 = 350
        // degrees for the arcs.
        val totalDegrees = if (values.size == 1) 360f else 360f - (spacingDegrees * values.size)
        values.forEach {
            val sweepAngle = it.value / total * totalDegrees
            drawScope.drawArc(
                color = it.color,
                nextStartAngle,
                sweepAngle,
                false,
                topLeft = Offset(
                    canvasSize.width / 2 - arcRadius,
                    canvasSize.height / 2 - arcRadius
                ),
                size = Size(arcRadius * 2f, arcRadius * 2f),
                style = Stroke(drawScope.run { strokeWidth.toPx() }, cap = StrokeCap.Butt, join = StrokeJoin.Round)
            )
            nextStartAngle = nextStartAngle + sweepAngle + spacingDegrees
        }
    }
}
