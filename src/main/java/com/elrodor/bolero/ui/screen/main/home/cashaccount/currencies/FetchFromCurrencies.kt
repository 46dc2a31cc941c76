/*
 * Reads the current account from accountProvider and collects that flow in the given scope, using
 * a ConvertFromCurrenciesFetchCollector bound to this view model.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

suspend fun CashAccountConvertViewModel.fetchFromCurrencies(scope: CoroutineScope) {
    val serviceRequest = accountProvider.currentAccount
    serviceRequest.collectFlow(
        scope = scope,
        collector = ConvertFromCurrenciesFetchCollector(scope, this@fetchFromCurrencies)
    )
}
