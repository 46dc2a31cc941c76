/*
 * Coroutine exception handler for the detail stream. It reports and logs the failure, then marks
 * the detail state of its notation as an error with no cause attached.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class RequestExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: HotspotOptionDetailViewModel,
    private val iwNotation: String
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // The state change runs in a new coroutine in the stored scope, not inside the failed
        // context.
        scope.launch {
            viewModel.detailStates[iwNotation]?.value = NetworkDataState.Error(null)
        }
    }
}
