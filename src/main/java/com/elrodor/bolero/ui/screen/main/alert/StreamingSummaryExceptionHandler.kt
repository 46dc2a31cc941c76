/*
 * Handles exceptions from the streaming request by reporting and logging them, then launching
 * emitStreamingError in the given scope to set the load state to Error.
 */
package com.elrodor.bolero.ui.screen.main.alert

import com.dynatrace.android.agent.Dynatrace
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class StreamingSummaryExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: CreateAlertViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // Runs in the stored scope, not in the failed context.
        scope.launch { emitStreamingError(viewModel) }
    }
}
