/*
 * Serves as the exception handler for the fetch coroutine. Any uncaught failure is reported to
 * Dynatrace, logged at debug level, and then turned into a detail-free Error state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents

import com.dynatrace.android.agent.Dynatrace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

internal class StreamingExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: HotspotConstituentsViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // The state change runs in a new coroutine on the given scope, because the failing
        // coroutine is already finishing.
        scope.launch { StreamingErrorUpdate(viewModel).update() }
    }
}
