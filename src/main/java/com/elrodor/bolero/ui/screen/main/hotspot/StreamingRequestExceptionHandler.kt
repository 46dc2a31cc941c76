/*
 * Acts as a coroutine exception handler for streaming requests. An uncaught exception is reported
 * to Dynatrace and logged at debug level. It then becomes an insights error, set by launching
 * reportInsightsError in the stored scope. The element registers under whichever key it is given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.ui.screen.main.hotspot

import kotlinx.coroutines.CoroutineScope
import com.dynatrace.android.agent.Dynatrace
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class StreamingRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: HotspotViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    ////////////////////////
    // ERROR HANDLING
    ////////////////////////

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // The error state is set from a new coroutine in the stored scope, not from the coroutine
        // that failed.
        scope.launch {
            viewModel.reportInsightsError()
        }
    }
}
