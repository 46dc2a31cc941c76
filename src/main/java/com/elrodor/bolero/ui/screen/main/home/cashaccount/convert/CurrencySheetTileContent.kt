/*
 * Renders one currency row through the shared CashAccountCurrencyItem in its tile form, for use
 * inside a column.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse

@Composable
fun ColumnScope.CurrencySheetTileContent(
    row: CashAccountConvertCurrenciesResponse.Row,
    balanceResponse: CashAccountTransferBalanceResponse
) {
    // The only difference from the panel variant is this false flag.
    CashAccountCurrencyItem(row, balanceResponse, false)
}
