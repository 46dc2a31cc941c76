/*
 * Draws a bold text label centred horizontally on arrowOffset within the caller's box. The label
 * measures its own width after layout and then recomposes to re-centre itself, keeping to at most
 * 8dp outside either edge.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

class ColumnRootConstraints(
    val arrowOffset: Float,
    val density: Density,
    val text: String
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Holds the measured label width in dp, which is 0.dp before the first layout pass. Unlike
        // the price bubble, the label is not hidden during that pass, so it first appears with its
        // left edge at arrowOffset.
        val state = remember { mutableStateOf(0.dp) }
        // Centres the label on the arrow while keeping it at most 8dp outside the box.
        val tooltipOffset = arrowOffset - (state.value.value / 2f)
        // For arrowOffset 10 and width 60 the raw offset is 10 - 30 = -20dp, which maxOf raises to
        // -8dp.
        val tooltipCoercedOffset = maxOf(
            tooltipOffset.dp,
            (-8).dp,
        ).coerceAtMost(scope.maxWidth - state.value + 8.dp)

        Text(
            modifier = Modifier
                .offset(x = tooltipCoercedOffset)
                .onGloballyPositioned {
                    state.value = with(density) { it.size.width.toDp() }
                }
                .semantics {
                },
            text = text,
            style = BoleroTheme.typography.bodyNormalBold,
        )
    }
}
