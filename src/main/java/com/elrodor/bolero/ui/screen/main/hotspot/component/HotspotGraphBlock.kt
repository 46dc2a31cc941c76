package com.elrodor.bolero.ui.screen.main.hotspot.component

import androidx.compose.runtime.Composable

import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel

/**
 * Shows one of the two period based graph parts of the hotspot screen, chosen by [caseIndex].
 */
@Composable
fun HotspotGraphBlock(
    viewModel: HotspotViewModel,
    selectedIndex: Int,
    onPeriodSelected: (GraphPeriod) -> Unit,
    onGraphPeriodIndexSelected: (Int) -> Unit,
    caseIndex: Int,
) {
    // Index 0 shows the period tabs and any other index shows the period selector. Both get the
    // same state and callbacks.
    when (caseIndex) {
        0 -> GraphPeriodTabs(viewModel, selectedIndex, onPeriodSelected, onGraphPeriodIndexSelected)
        else -> GraphPeriodSelector(viewModel, selectedIndex, onPeriodSelected, onGraphPeriodIndexSelected)
    }
}
