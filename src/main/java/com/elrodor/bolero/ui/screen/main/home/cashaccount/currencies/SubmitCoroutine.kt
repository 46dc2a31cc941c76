/*
 * Invoked with a CoroutineScope, it collects the view model's currentAccount flow in that scope
 * through collectFlow, using a ConvertSubmitCollector built on the same scope and view model.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

class SubmitCoroutine(
    private val viewModel: CashAccountConvertViewModel,
) : suspend (CoroutineScope) -> Unit {
    override operator suspend fun invoke(scope: CoroutineScope) {
        viewModel.accountProvider.currentAccount.collectFlow(
            scope,
            ConvertSubmitCollector(scope, viewModel)
        )
    }
}
