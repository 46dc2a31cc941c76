/*
 * Builds the content of the currency selection sheet for the target side, mirroring the source
 * sheet with both currencies swapped.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertViewModel

class ToCurrencySheetLambda(val currencies: CashAccountConvertCurrenciesResponse, val balance: CashAccountTransferBalanceResponse, val viewModel: CashAccountConvertViewModel) {
    @Composable
    operator fun ColumnScope.invoke(sheet: BoleroComposeSheet) {
        // Passes the row matching the current target currency, or null if none matches. The rows
        // leave out the source currency, so with source EUR no EUR row is offered. A pick is
        // routed to the target side through kind 1.
        CashAccountCurrencySelectionSheet(
            sheet,
            balance,
            currencies.rows.firstOrNull { it.currency == viewModel.conversionBuilder.toCurrency },
            ArrayList(currencies.rows.filter { it.currency != viewModel.conversionBuilder.fromCurrency }),
            CurrencySelectionLambda(viewModel, sheet, 1)
        )
    }
}
