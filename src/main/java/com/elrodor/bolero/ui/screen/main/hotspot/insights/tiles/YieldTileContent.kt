/*
 * Stacks the yield chart backdrop and the yield content in one centred box, each inside its own
 * AnimatedContent driven by a controller value.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController

@Composable
fun YieldTileContent(
    controller: HotspotInsightsController,
    screenControls: ScreenControls,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // yieldDetailState.value is the target; when it changes, AnimatedContent animates from the
        // old chart to one built for the new state.
        AnimatedContent(
            targetState = controller.yieldDetailState.value,
            label = "yield-graph",
        ) {
            HotspotYieldChartContent(
                state = it,
                controls = screenControls,
            )
        }

        // Declared after the chart, so the Box draws this content on top of the faint backdrop.
        AnimatedContent(
            targetState = controller.yieldState.value,
            label = "yield-content",
            content = { with(YieldAnimatedContent) { Content(it) } },
        )
    }
}
