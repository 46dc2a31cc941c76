/*
 * Applies the edited filters to the history list. It hands the filter screen's builder to the
 * history view model, resets paging, refetches and pops the back stack. Both mode branches run
 * these same steps in the same order.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryViewModel

internal class ApplyFilterAction(
    private val historyViewModel: CashAccountHistoryViewModel,
    private val filterViewModel: CashAccountHistoryFilterViewModel,
    private val screenControls: ScreenControls,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The builder and pagination must be set before fetchHistory, so the fetch runs
                // with the new filters from a fresh PaginationState.Id().
                historyViewModel.filterBuilder = filterViewModel.filterBuilder
                historyViewModel.paginationState.value = PaginationState.Id()
                historyViewModel.fetchHistory()
                screenControls.navController.popBackStack()
            }

            else -> {
                historyViewModel.filterBuilder = filterViewModel.filterBuilder
                historyViewModel.paginationState.value = PaginationState.Id()
                historyViewModel.fetchHistory()
                screenControls.navController.popBackStack()
            }
        }
    }
}
