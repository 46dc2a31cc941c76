package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class NetworkRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: OrderViewModel,
) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // handleException is not a suspend function, so the state update runs in a new coroutine
        // on the given scope.
        scope.launch {
            // The throwable is not passed on, so any reported message falls back to an empty
            // string.
            val error = NetworkDataState.Error(null)
            viewModel.setEstimationState(error)
            error.processWithDefaults({ serviceError -> viewModel.reportOrderError(serviceError?.message ?: "") })
        }
    }
}
