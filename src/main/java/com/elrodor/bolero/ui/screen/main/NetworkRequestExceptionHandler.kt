/*
 * Coroutine exception handlers that log a failed network request at debug level and then launch
 * follow-up work in a scope they hold. The token variant launches NetworkRequestFallback, which
 * reports an error state for that token.
 */
package com.elrodor.bolero.ui.screen.main

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The context key comes from the caller rather than being fixed, so the element is stored under
 * whichever key is passed in.
 */
class NetworkRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val scope: CoroutineScope,
    val token: String,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // handleException is not a suspend function, so the fallback runs in a newly launched
        // coroutine, and it only runs while scope is still active.
        scope.launch(block = NetworkRequestFallback(token))
    }
}

/**
 * Passed to networkRequest. It is also usable as a coroutine context element under the
 * CoroutineExceptionHandler key. NetworkRequestExceptionHandler above serves the FCM token request.
 */
internal class ViewModelNetworkRequestExceptionHandler(
    private val viewModelScope : CoroutineScope
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        viewModelScope.launch {
            NetworkDataState.Error<BoleroServiceError?>(null)
        }
    }
}
