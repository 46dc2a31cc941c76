/*
 * Applies the filter screen's builder to the history screen: the history view model takes the
 * builder, its pagination is reset to a new Id state, and the filter screen is popped.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryViewModel

class ApplyFilterAction(
    private val historyViewModel: OrderBookHistoryViewModel,
    private val filterViewModel: OrderBookFilterViewModel,
    private val controls: ScreenControls
) : () -> Unit {
    override fun invoke() {
        val newFilter = filterViewModel.filterBuilder
        historyViewModel.filterBuilder = newFilter
        // A new PaginationState.Id replaces the old position, so paging does not carry on from the
        // previous filter's place.
        historyViewModel.pagination.value = PaginationState.Id()
        controls.navController.popBackStack()
    }
}
