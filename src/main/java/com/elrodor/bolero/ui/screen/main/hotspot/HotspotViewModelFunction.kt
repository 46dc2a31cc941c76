/*
 * Supplies one of four hotspot values on demand, with caseIndex choosing the branch, so one
 * function type can stand in for several providers; each invoke reads the view model afresh.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.asSuccess

/** Value providers for the hotspot screen, selected by [caseIndex]. */
class HotspotViewModelFunction(
    val viewModel: HotspotViewModel,
    val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (caseIndex) {
            0 -> viewModel.portfolioProvider.portfolios
            1 -> (viewModel.summaryState.asSuccess()?.data as HotspotSummaryResponse?)?.name
            2 -> {
                // Index 2 is the only branch with a side effect: it stores iwNotation and yields
                // Unit instead of a value.
                viewModel.storeValue(viewModel.iwNotation, "iwNotation", true)
                Unit
            }
            else -> (viewModel.chartState.asSuccess()?.data as HotspotChartResponse?)?.values
        }
}
