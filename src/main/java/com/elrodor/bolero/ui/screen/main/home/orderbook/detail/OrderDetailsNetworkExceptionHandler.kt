/*
 * Logs each failure handed to it and, in a new coroutine launched on the held scope, sets the view
 * model's modify state to an Error with no payload.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class OrderDetailsNetworkExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val scope: CoroutineScope,
    val viewModel: OrderDetailViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // The context argument is ignored, so the update runs on scope and not on the failing
        // coroutine.
        scope.launch {
            viewModel.updateModifyState(NetworkDataState.Error(null))
        }
    }
}
