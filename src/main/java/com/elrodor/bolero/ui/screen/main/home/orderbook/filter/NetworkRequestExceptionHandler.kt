/*
 * A coroutine exception handler that logs a failed network request at debug level and then moves
 * the view model into an error state. It is also a coroutine context element keyed by
 * CoroutineExceptionHandler, so it can be installed in a context or called directly.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class NetworkRequestExceptionHandler(
    val scope: CoroutineScope,
    val viewModel: OrderBookFilterViewModel,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // Puts the view model in an error state
        scope.launch {
            // The assignment runs in a newly launched coroutine, so it happens after
            // handleException returns, and it does not happen if scope is already cancelled.
            viewModel.state = SharedSteps.errorState(Unit, null)
        }
    }
}
