/*
 * Commits the filter being edited to the portfolio history screen. The edit view model's builder
 * is handed to the history view model, paging is restarted, a new fetch is started and then the
 * filter screen is left. The same steps run whatever the branch value.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryViewModel

// applies the edited filter to the history screen, reloads it and navigates back
class FilterApplyAction(
    val historyViewModel: PortfolioHistoryViewModel,
    val viewModel: PortfolioHistoryFilterViewModel,
    val screenControls: ScreenControls,
    val branch: Int
) : Function0<Unit> {
    override fun invoke() {
        when (this.branch) {
            0 -> {
                val portfolioHistoryFilterBuilder = viewModel.filterBuilder
                historyViewModel.filterBuilder = portfolioHistoryFilterBuilder
                // Replacing the pagination state before fetchHistory means the fetch runs against
                // a new PaginationState.Id rather than the state left from the previous filter.
                historyViewModel.portfolioHistoryPaginationState.value = PaginationState.Id()
                historyViewModel.fetchHistory()
                screenControls.navController.navigateUp()
            }

            else -> {
                val portfolioHistoryFilterBuilder2 = viewModel.filterBuilder
                historyViewModel.filterBuilder = portfolioHistoryFilterBuilder2
                historyViewModel.portfolioHistoryPaginationState.value = PaginationState.Id()
                historyViewModel.fetchHistory()
                screenControls.navController.navigateUp()
            }
        }
    }
}
