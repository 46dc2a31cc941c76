/*
 * Collects the current-account flow with a CurrencySelectedCollector holding the picked row, so
 * each emitted account sends a create request for that currency in the caller's scope, which
 * currencySelectionJob owns.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCreatableCurrenciesResponse.Row
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.main.home.cashaccount.add.AddCashAccountViewModel.CurrencySelectedCollector
import kotlinx.coroutines.CoroutineScope

class SelectCurrencyCollectionBlock(
    private val row: Row,
    private val model: AddCashAccountViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.accountProvider.currentAccount.collectFlow(scope, CurrencySelectedCollector(scope, row, model))
    }
}
