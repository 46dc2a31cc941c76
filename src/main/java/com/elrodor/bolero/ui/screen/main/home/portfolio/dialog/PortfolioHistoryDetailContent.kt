/*
 * Shows the detail of one portfolio history row as a centered column: a title taken from the row's
 * details, then a transaction detail. Rows with no transaction id get their detail built straight
 * from the row's currency, value and date, with no view model involved. Rows with an id show
 * whatever the view model's transaction detail state holds: a loading view, an error view, or the
 * loaded detail.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun ColumnScope.PortfolioHistoryDetailContent(
    row: PortfolioHistoryResponse.Row,
    viewModel: PortfolioHistoryViewModel,
) {
    // Children are spaced 24dp apart and centered horizontally, so the title and detail stack
    // evenly inside the caller's column.
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = row.details,
            style = BoleroTheme.typography.title
        )

        // Rows without a detail id are built from the row itself; the others show the loaded detail.
        if (row.transactionId == null) {
            // The local response takes its arguments in the order currency, value, date, so the
            // same detail layout serves both kinds of row.
            TransactionDetailContent(
                response = PortfolioTransactionDetailResponse(row.valueCurrency, row.value, row.date)
            )
        } else {
            val state = viewModel.portfolioTransactionDetailState.value
            // The state is copied into a local val first so Kotlin can smart cast it, giving
            // access to state.error and state.data inside the branches.
            when (state) {
                is NetworkDataState.Loading -> loadingState()
                is NetworkDataState.Error -> showErrorStateComponent(state.error)
                is NetworkDataState.Success -> {
                    TransactionDetailContent(response = state.data)
                }
            }
        }
    }
}
