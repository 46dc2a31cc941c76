/*
 * Turns an unexpected fetch failure into state Error(null) after logging it.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class FetchCurrenciesExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val model: AddCashAccountViewModel,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // handleException is not suspending, so the suspend error block runs in a new coroutine on
        // the given scope; once that scope is cancelled the block does not run.
        scope.launch { FetchCurrenciesErrorBlock(model)(null) }
    }
}
