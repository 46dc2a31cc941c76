package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class NetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val provider: OrderExecutionProvider,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    /**
     * Logs the failure and moves the provider to Error without an error value, so observers stop
     * waiting in Loading.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.e("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            provider.state.value = NetworkDataState.Error(null)
        }
    }
}
