/*
 * Coroutine exception handler for the cancel request. It logs the failure at debug level, then
 * starts CancelNetworkRequestBlock in the stored scope.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class CancelRequestErrorHandler(
    val scope: CoroutineScope,
    val viewModel: OrderDetailViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // Launches in the stored scope rather than in the failed coroutine's context, which this
        // method ignores.
        scope.launch(block = CancelNetworkRequestBlock(viewModel))
    }
}
