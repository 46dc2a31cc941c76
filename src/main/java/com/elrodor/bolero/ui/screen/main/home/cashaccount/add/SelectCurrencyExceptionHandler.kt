/*
 * Converts an unexpected failure of the create request into the selection error flow after logging
 * it.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCreatableCurrenciesResponse.Row
import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class SelectCurrencyExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val model: AddCashAccountViewModel,
    private val row: Row,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // Runs in a new coroutine because handleException is not suspending; Error(null) reaches
        // SelectCurrencyErrorBlock, which dismisses the loader and shows a message built from a
        // null error.
        scope.launch { SelectCurrencyStateBlock(row, model)(NetworkDataState.Error(null)) }
    }
}
