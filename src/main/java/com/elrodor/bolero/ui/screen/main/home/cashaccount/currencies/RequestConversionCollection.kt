/*
 * Collects the account provider's currentAccount flow in the given scope. Each emission goes to a
 * ConvertRequestConversionCollector built with the same from and to amounts.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal class RequestConversionCollection(
    private val model: CashAccountConvertViewModel,
    private val fromValue: Double?,
    private val toValue: Double?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val currenciesFlow = model.accountProvider.currentAccount
        val collector =
            ConvertRequestConversionCollector(scope, model, fromValue, toValue)
        currenciesFlow.collectFlow(scope, collector)
    }
}
