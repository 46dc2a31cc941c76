/*
 * Builds a composable modifier that slides and resizes a tab indicator to sit under the selected
 * item. The target offset is the sum of the widths and spacing of the items before the selection,
 * and both the offset and the width animate to their targets with a shared 250 ms tween.
 */
package ui.tabs

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

class IndicatorModifier(
    itemWidths: ArrayList<Dp>,
    val selectedIndex: Int,
    val spacing: Float,
) : @Composable (Modifier) -> Modifier {

    val itemWidths: List<Dp> = itemWidths

    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // Offset of the selected item: widths of all preceding items plus the spacing after each.
        val selectedOffset = itemWidths.subList(0, selectedIndex).map {
            // For example, widths 60 dp and 80 dp, spacing 8 and selectedIndex 2 give 68 + 88 =
            // 156 dp.
            it.value + spacing
        }.sum()
        val spec = tween<Dp>(
            durationMillis = 250,
            easing = FastOutSlowInEasing,
        )
        val indicatorOffset by animateDpAsState(
            label = "toggle-offset",
            targetValue = Dp(selectedOffset),
            animationSpec = spec,
        )
        // selectedIndex must lie within itemWidths, or this lookup and the subList above throw.
        val toggleSize by animateDpAsState(
            label = "toggle-width",
            targetValue = itemWidths[selectedIndex],
            animationSpec = spec,
        )
        // wrapContentWidth(Start) inside the full width pins the indicator to the start edge, so
        // the offset is measured from the start of the row.
        return modifier.fillMaxWidth(1f).wrapContentWidth(
            Alignment.Start,
        ).offset {
            IntOffset(indicatorOffset.roundToPx(), y = 0)
        }.width(toggleSize)
    }
}
