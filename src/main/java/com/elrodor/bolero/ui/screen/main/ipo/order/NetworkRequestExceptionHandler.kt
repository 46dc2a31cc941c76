/*
 * Serves as a coroutine exception handler for the order request. An uncaught failure is logged at
 * debug level, then NetworkRequestBody runs in the held scope to publish an error state. The
 * handler is keyed by CoroutineExceptionHandler, so it takes effect when added to a coroutine's
 * context.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class NetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: IpoOrderViewModel,
    private val builder: IpoOrderFormBuilder,
    private val details: OrderDetails,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // Publish an error state for the failed order request
        scope.launch {
            // handleException cannot suspend, so the suspending body runs in a new coroutine of
            // the held scope instead.
            NetworkRequestBody(details, builder, viewModel).invoke()
        }
    }
}
