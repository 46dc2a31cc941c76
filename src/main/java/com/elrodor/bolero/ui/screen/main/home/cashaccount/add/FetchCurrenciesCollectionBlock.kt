/*
 * Collects the current-account flow with a CreatableCurrenciesCollector bound to the caller's
 * scope, so every emitted account launches a currency request as that scope's child.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.main.home.cashaccount.add.AddCashAccountViewModel.CreatableCurrenciesCollector
import kotlinx.coroutines.CoroutineScope

class FetchCurrenciesCollectionBlock(private val model: AddCashAccountViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.accountProvider.currentAccount.collectFlow(scope, CreatableCurrenciesCollector(scope, model))
    }
}
