/*
 * Chooses which body a hotspot summary shows: the core details component when the flag is set,
 * otherwise the risers/fallers component, both given the same controls, view model and summary.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel

@Composable
internal fun HotspotSummaryContent(
    controls: ScreenControls,
    viewModel: HotspotViewModel,
    summary: HotspotSummaryResponse,
    showCoreDetails: Boolean,
) {
    if (showCoreDetails) {
        HotspotContentCoreDetailsComponent(controls, viewModel, summary)
    } else {
        HotspotContentRisersFallersComponent(controls, viewModel, summary)
    }
}
