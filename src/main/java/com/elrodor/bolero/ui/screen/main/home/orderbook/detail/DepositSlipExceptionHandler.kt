/*
 * Handles a failed network request by logging it and then setting the view model's cancel state to
 * an error with no payload. The given key becomes this context element's key.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class DepositSlipExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val scope: CoroutineScope,
    val viewModel: OrderDetailViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(
            exception,
            "NetworkRequest failed",
        )
        // handleException is not suspending, so the state update runs in a coroutine launched on
        // the given scope.
        scope.launch {
            viewModel.updateCancelState(NetworkDataState.Error(null))
        }
    }
}
