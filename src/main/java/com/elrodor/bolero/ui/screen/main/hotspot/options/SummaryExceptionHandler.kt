/*
 * Handles an uncaught failure in the summary timeout or stream coroutine: it reports the exception
 * to Dynatrace, logs it and sets summaryState to an error state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SummaryExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: HotspotOptionsViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // Launched in the supervisor scope from fetchSummary, so the write is dropped if an
        // account change or a new fetch has already cancelled that scope.
        scope.launch { viewModel.summaryState.value = SharedSteps.errorState(Unit, null) }
    }
}
