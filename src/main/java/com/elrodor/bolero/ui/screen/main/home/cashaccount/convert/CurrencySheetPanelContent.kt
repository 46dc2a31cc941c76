/*
 * Renders one currency row through the shared CashAccountCurrencyItem in its panel form, for use
 * inside a column.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse

@Composable
fun ColumnScope.CurrencySheetPanelContent(
    row: CashAccountConvertCurrenciesResponse.Row,
    balanceResponse: CashAccountTransferBalanceResponse
) {
    // Passes true where the tile variant passes false; otherwise the two are identical.
    CashAccountCurrencyItem(row, balanceResponse, true)
}
