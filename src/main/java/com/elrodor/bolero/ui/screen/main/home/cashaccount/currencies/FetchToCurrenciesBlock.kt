/*
 * Starts collecting the view model's current-account flow in the given scope, passing each value
 * to a ConvertToCurrenciesFetchCollector built with that same scope and view model, so the
 * collector decides what each account triggers.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the account provider's current account in the given scope through
 * ConvertToCurrenciesFetchCollector.
 */
internal class FetchToCurrenciesBlock(
    private val viewModel: CashAccountConvertViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val flow = viewModel.accountProvider.currentAccount
        val collector = ConvertToCurrenciesFetchCollector(
            scope,
            viewModel,
        )
        flow.collectFlow(
            scope = scope,
            collector = collector,
        )
    }
}
