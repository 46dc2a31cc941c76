/*
 * Measures its one child with an exact size taken from the incoming maximum constraints, then
 * places it at the origin and reports the child's size. On a bounded axis the size is the maximum
 * times fractionX, kept within the incoming range; the width is also cut by fractionY converted
 * from dp to pixels and by one more pixel. An unbounded axis keeps its maximum; only the minimum
 * width is lowered by the dp offset. Two instances with equal fractionX and fractionY are equal.
 */
package app.lambdas2

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

class FractionPaddingModifier(
    val fractionX: Float,
    val fractionY: Float
) : LayoutModifier {

    @Suppress("UNCHECKED_CAST")
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val minX: Int
        val maxX: Int
        if (constraints.hasBoundedWidth) {
            // Example: Constraints.maxWidth = 400 and fractionX = 0.5 give 200, which is clamped between
            // Constraints.minWidth and Constraints.maxWidth. With fractionY = 8 at density 2, the dp offset
            // rounds to 16, so minX = maxX = 200 - 16 - 1 = 183.
            val padding = (constraints.maxWidth * fractionX).roundToInt().coerceIn(constraints.minWidth, constraints.maxWidth)
            // Without coerceAtLeast a large offset could go negative, for example a padding of 10
            // with a 16 pixel offset gives 0 instead of -7, which Constraints would reject.
            minX = (padding - Dp(fractionY).roundToPx() - 1).coerceAtLeast(0)
            maxX = minX
        } else {
            // In this branch the minimum shifts down by the dp offset, with no extra 1, and the maximum stays unbounded.
            minX = (constraints.minWidth - Dp(fractionY).roundToPx()).coerceAtLeast(0)
            // This keeps Constraints.Infinity, so the child can still pick its own width.
            maxX = constraints.maxWidth
        }
        val minY: Int
        val maxY: Int
        if (constraints.hasBoundedHeight) {
            // The height also uses fractionX: a maxHeight of 300 with fractionX 0.5 gives an exact
            // height of 150.
            val padding = (constraints.maxHeight * fractionX).roundToInt().coerceIn(constraints.minHeight, constraints.maxHeight)
            minY = padding
            maxY = padding
        } else {
            // An unbounded height passes through as it came in.
            minY = constraints.minHeight
            maxY = constraints.maxHeight
        }
        val constrainedConstraints = Constraints(minX, maxX, minY, maxY)
        val placable = measurable.measure(constrainedConstraints)
        // The layout takes the child's measured size, not the constraints.
        return layout(
            placable.width,
            placable.height,
            placementBlock = { placable.place(0, 0) }
        )
    }

    override fun equals(other: Any?): Boolean = when (other) {
        is FractionPaddingModifier -> {
            if (fractionX == other.fractionX && fractionY == other.fractionY) {
                true
            } else false
        }
        else -> false
    }

    override fun hashCode(): Int {
        // This hashes the same two fields that equals compares, so equal instances get equal hash
        // codes.
        var result = fractionY.hashCode() * 31
        result += fractionX.hashCode()
        return result
    }

}
