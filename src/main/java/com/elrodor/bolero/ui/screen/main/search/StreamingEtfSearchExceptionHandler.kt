/*
 * Coroutine exception handler for the ETF stream: it reports and logs the exception, then launches
 * recoverEtfStreamingError so the failure reaches the screen as an error state.
 */
package com.elrodor.bolero.ui.screen.main.search

import com.dynatrace.android.agent.Dynatrace
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class StreamingEtfSearchExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: SearchViewModel,
    private val query: String,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // handleException is not suspending, so the recovery runs in a new coroutine on the stored
        // scope.
        scope.launch {
            recoverEtfStreamingError(viewModel, query)
        }
    }
}
