/*
 * Commits one slider range into the turbo search filter and then asks the view model's turbo
 * controller to reload. The callback number picks the pair. A value of 0 copies
 * builder.secondRange into stopLossRange, and any other value copies builder.firstRange into
 * leverageRange.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.turbo

import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.util.ext.roundToTwoDecimals

internal class ApplyRangeAction(
    private val builder: SearchFilterTurboBuilder,
    private val viewModel: SearchFilterViewModel,
    private val callback: Int,
) : () -> Unit {
    override fun invoke() {
        when (callback) {
            0 -> {
                // If the filter has no stop-loss range, nothing is written, but the reload below
                // still runs.
                builder.filter.stopLossRange?.let {
                    it.active = true
                    // The range is marked active first, and then both bounds pass through
                    // roundToTwoDecimals before being stored as the selected range.
                    it.selectedRange =
                        SearchFilter.Range(
                            builder.secondRange.value.start.roundToTwoDecimals(),
                            builder.secondRange.value.endInclusive.roundToTwoDecimals()
                        )
                }
                viewModel.turboController.reload()
            }
            else -> {
                // Same steps as the stop-loss branch, but the bounds come from firstRange.
                builder.filter.leverageRange?.let {
                    it.active = true
                    it.selectedRange =
                        SearchFilter.Range(
                            builder.firstRange.value.start.roundToTwoDecimals(),
                            builder.firstRange.value.endInclusive.roundToTwoDecimals()
                        )
                }
                viewModel.turboController.reload()
            }
        }
    }
}
