/*
 * Routes the hotspot summary, the screen controls and the view model to one of two content
 * layouts. The column layout receives the graphLoading flag under the same name. The insights
 * layout receives it as isHiddenFigures.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentInsightsComponent

/**
 * Shows either the hotspot content or its insights block, chosen by [caseIndex].
 */
@Composable
fun HotspotContentBlock(
    columnScope: ColumnScope,
    controls: ScreenControls,
    viewModel: HotspotViewModel,
    summary: HotspotSummaryResponse,
    graphLoading: Boolean,
    caseIndex: Int,
) {
    // Index 0 needs columnScope because HotspotContentComponent is called as a ColumnScope
    // extension. Any other index ignores the scope.
    when (caseIndex) {
        0 -> columnScope.HotspotContentComponent(
            summary = summary,
            controls = controls,
            viewModel = viewModel,
            graphLoading = graphLoading,
        )

        else -> com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentInsightsComponent(
            summary = summary,
            controls = controls,
            viewModel = viewModel,
            isHiddenFigures = graphLoading,
        )
    }
}
