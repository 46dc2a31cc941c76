/*
 * Acts on the builder's ETF filter as a no-argument callback chosen by an integer action. Action 1
 * stores a snapshot of the filter in the controller and action 0 puts that snapshot back. Action 2
 * and every higher action copy a slider selection into the filter, and every action except 1 may
 * reload.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.etf

import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.data.model.responses.search.etf.SearchEtfFilter
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.util.SerializerUtil
import com.elrodor.bolero.util.ext.roundToTwoDecimals

class ApplyFilterLambda(
    private val builder: SearchFilterEtfBuilder,
    private val viewModel: SearchFilterViewModel,
    private val action: Int
) : () -> Unit {

    /**
     * Same as the primary constructor, with the first two arguments in the other order.
     */
    constructor(viewModel: SearchFilterViewModel, builder: SearchFilterEtfBuilder, action: Int) : this(builder, viewModel, action)

    override fun invoke() {
        when(action) {
            0 -> {
                val selectedRange = viewModel.etfController.filter
                // With no snapshot stored, the builder keeps its filter and no reload happens. The
                // snapshot is cleared either way, so it is applied at most once.
                if(selectedRange != null) {
                    builder.filter = selectedRange
                    viewModel.etfController.reload()
                }
                viewModel.etfController.filter = null
            }
            1 -> {
                // Keeps a deep copy of the current filter by serializing and deserializing it.
                val controller = viewModel.etfController
                val filter = builder.filter
                val format = SerializerUtil.json
                // The round trip through JSON means later in-place edits to the builder's filter
                // do not reach the stored copy.
                val customString = format.encodeToString(SearchEtfFilter.serializer(), filter)
                controller.filter = format.decodeFromString(SearchEtfFilter.serializer(), customString)
            }
            2 -> {
                val selectedRange2 = builder.filter.netExpenseRatio
                // A missing net expense ratio filter leaves nothing to update, but the controller
                // still reloads.
                if(selectedRange2 != null) {
                    selectedRange2.active = true
                    val fourth = builder.secondRange.value
                    val second = builder.secondRange.value
                    selectedRange2.selectedRange = SearchFilter.Range(fourth.start.roundToTwoDecimals(), second.endInclusive.roundToTwoDecimals())
                }
                viewModel.etfController.reload()
            }
            else -> {
                // Any action other than 0, 1 or 2 ends up here and writes the performance
                // selection from the fourth slider range.
                val selectedRange3 = builder.filter.performanceRange
                if(selectedRange3 != null) {
                    selectedRange3.active = true
                    val third = builder.fourthRange.value
                    val fourth = builder.fourthRange.value
                    selectedRange3.selectedRange = SearchFilter.Range(third.start.roundToTwoDecimals(), fourth.endInclusive.roundToTwoDecimals())
                }
                viewModel.etfController.reload()
            }
        }
    }
}
