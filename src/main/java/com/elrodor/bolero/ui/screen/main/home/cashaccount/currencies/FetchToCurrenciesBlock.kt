package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the account provider's currencies in the given scope through
 * ConvertToCurrenciesFetchCollector.
 */
internal class FetchToCurrenciesBlock(
    private val viewModel: CashAccountConvertViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val flow = viewModel.accountProvider.currencies
        val collector = ConvertToCurrenciesFetchCollector(
            scope = scope,
            viewModel = viewModel,
        )
        flow.collectFlow(
            scope = scope,
            collector = collector,
        )
    }
}
