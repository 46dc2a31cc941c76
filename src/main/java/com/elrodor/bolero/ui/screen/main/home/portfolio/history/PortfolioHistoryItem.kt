package com.elrodor.bolero.ui.screen.main.home.portfolio.history

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse
import com.elrodor.bolero.ui.screen.ScreenControls

/** One transaction of the portfolio history list; tapping it opens the transaction's detail. */
@Composable
fun PortfolioHistoryItem(row: PortfolioHistoryResponse.Row, controls: ScreenControls, viewModel: PortfolioHistoryViewModel) {
    PortfolioHistoryRow(
        details = row.details,
        value = row.value,
        valueCurrency = row.valueCurrency,
        date = row.date,
        onClick = { TransactionDetailDialogClick(controls, viewModel, row).invoke() },
    )
}
