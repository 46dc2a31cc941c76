/*
 * Shows the content for the selected hotspot tab. Index 0 shows alerts and 1 shows details; any
 * other index, including negative or out-of-range ones, shows the document content.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel

@Composable
internal fun HotspotTabContent(
    controls: ScreenControls,
    viewModel: HotspotViewModel,
    iwNotation: String,
    selectedPageIndex: Int,
) {
    when (selectedPageIndex) {
        0 -> hotspotContentAlerts(controls, viewModel, iwNotation)
        1 -> hotspotContentDetails(controls, viewModel, iwNotation)
        else -> hotspotContentDocument(controls, viewModel, iwNotation)
    }
}
