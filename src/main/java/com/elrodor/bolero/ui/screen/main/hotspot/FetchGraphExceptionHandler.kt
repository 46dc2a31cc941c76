/*
 * Reports a failed graph fetch to Dynatrace, logs it, and then launches a coroutine on the given
 * scope that moves the view model's chart and row states into an error state for the stored
 * period.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot

import kotlinx.coroutines.CoroutineScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class FetchGraphExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: HotspotViewModel,
    private val period: GraphPeriod,
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // handleException is not a suspend function, so the suspending state update needs its own
        // coroutine on the scope.
        scope.launch {
            viewModel.streamingFetchGraphError(Unit, period)
        }
    }
}
