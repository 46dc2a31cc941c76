/*
 * Renders the sheet body for one row of cash-account history: a title from the transaction type,
 * then the transaction details. Rows without a transaction id are shown from their own amount and
 * date. Rows with an id show whatever the view model's transactionDetailState holds when composed:
 * a loading indicator, an error component, or the loaded details.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

class HistoryDetailContent(
    private val row: CashAccountHistoryResponse.Row,
    private val viewModel: CashAccountHistoryViewModel,
) {

    @Composable
    fun ColumnScope.InternalSheetContent() {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = row.transactionType.orEmpty(),
                style = BoleroTheme.typography.title,
            )
            // With no id there is nothing to look up, so a detail response is built from only the
            // row's currency, amount and date and shown with the same content composable.
            if (row.transactionId == null) {
                TransactionDetailContent(
                    response = PortfolioTransactionDetailResponse(
                        currency = row.amount.currency,
                        totalValue = row.amount.value,
                        transactionDate = row.transactionDate
                    )
                )
            } else {
                // The state is read during composition, so this branch shows whichever of Loading,
                // Error or Success the view model holds at that moment.
                when (val details = viewModel.transactionDetailState.value) {
                    is NetworkDataState.Loading -> loadingState()
                    is NetworkDataState.Error -> showErrorStateComponent(error = details.error)
                    is NetworkDataState.Success -> {
                        TransactionDetailContent(response = details.data)
                    }
                }
            }
        }
    }
}
