/*
 * Handles a pick in the graph period controls. It reports the picked index, looks that period up
 * in viewModel.graphPeriods, and calls onPeriodSelected only when it differs from
 * viewModel.selectedPeriod. Both caseIndex paths take the same steps.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel

class GraphPeriodSelectionHandler(
    private val onGraphPeriodIndexSelected: (Int) -> Unit,
    private val viewModel: HotspotViewModel,
    private val onPeriodSelected: (GraphPeriod) -> Unit,
    private val caseIndex: Int,
): Function1<Any?, Unit> {
    /**
     * The argument must be an Int within the bounds of graphPeriods, or the cast or the lookup
     * throws.
     */
    override fun invoke(index: Any?) {
        return when (caseIndex) {
            0 -> handleFirstSelection(index as Int)
            else -> handleSecondSelection(index as Int)
        }
    }

    private fun handleFirstSelection(
        it: Int,
    ) {
        // The index is reported before the comparison, so this still fires when the current period
        // is picked again.
        onGraphPeriodIndexSelected(it)

        val newlySelectedPeriod = viewModel.graphPeriods[it]
        if (viewModel.selectedPeriod != newlySelectedPeriod) onPeriodSelected(newlySelectedPeriod)
    }

    private fun handleSecondSelection(
        it: Int,
    ) {
        onGraphPeriodIndexSelected(it)

        val newlySelectedPeriod = viewModel.graphPeriods[it]
        if (viewModel.selectedPeriod != newlySelectedPeriod) onPeriodSelected(newlySelectedPeriod)
    }
}
