/*
 * Coroutine exception handlers that turn an uncaught failure in a request coroutine into an Error
 * state on the matching provider. Each logs the exception and launches the Error(null) write in
 * its scope rather than setting the value inside the handler. The cash account variant also
 * reports the exception to Dynatrace, and the settings variant takes its context key from the
 * caller.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class CashAccountRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val provider: CashAccountProvider,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError(
            "Streaming network request exception",
            exception
        )
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            // The exception itself is not kept; the stored error carries null.
            provider.mutableState.value = NetworkDataState.Error(null)
        }
    }
}

class CashAccountSettingsRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val provider: CashAccountSettingsProvider,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            provider.mutableState.value = NetworkDataState.Error(null)
        }
    }
}
