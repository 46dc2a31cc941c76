/*
 * Acts as a one-argument callback for the hotspot screen, with behavior picked by caseIndex. Index
 * 0 stores a Boolean in viewModel.isInitialized and returns Unit. Any other index formats a chart
 * entry's price as text. The argument is cast to the type the chosen path needs, so a mismatched
 * argument throws.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel

class HotspotViewModelCallback(
    private val viewModel: HotspotViewModel,
    private val caseIndex: Int,
): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> setInitialized(p1 as Boolean)
            else -> formatChartValue(p1 as BoleroLineChartEntry<*>)
        }
    }

    private fun setInitialized(
        value: Boolean,
    ): Unit {
        viewModel.isInitialized = value
        return Unit
    }

    private fun formatChartValue(
        entry: BoleroLineChartEntry<*>,
    ): String {
        // The display currency is appended after a single space. When asSuccess() or
        // displayCurrency() yields null, the suffix is an empty string and only the amount is
        // returned.
        val formatted = AmountFormatter.formatAmount(
            amount = (entry.data as HotspotChartResponse.Value).price,
            decimalConfig = DecimalConfig.Price.Detailed,
            currencySymbol = (viewModel.summaryState.asSuccess()?.data as HotspotSummaryResponse?)?.displayCurrency()
                ?.let { " $it" } ?: ""
        )
        return formatted
    }
}
