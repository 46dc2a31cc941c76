/*
 * Acts as a CoroutineExceptionHandler. It reports any exception it receives to Dynatrace and the
 * debug log, then sets the view model's summary state to an error. The context key comes from the
 * caller.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.dynatrace.android.agent.Dynatrace
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class StreamingRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: OrderDetailViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // The state change runs as a new coroutine in the stored scope instead of inline in
        // handleException.
        scope.launch {
            SummaryErrorState(viewModel)()
        }
    }
}
