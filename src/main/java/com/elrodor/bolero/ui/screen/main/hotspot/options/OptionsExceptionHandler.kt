/*
 * Handles an uncaught coroutine failure in an options fetch: it reports and logs the exception,
 * then sets optionsState to an error state after the same processWithDefaults step that other
 * options writes use.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options

import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.processWithDefaults
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Being keyed by CoroutineExceptionHandler makes this element the context's exception handler when
 * it is passed to launch.
 */
internal class OptionsExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: HotspotOptionsViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // The write runs in a new coroutine in scope. If scope was already cancelled by a newer
        // fetch, the body never starts and optionsState keeps its value.
        scope.launch {
            val state: NetworkDataState<HotspotOptionsResponse> = SharedSteps.errorState(Unit, null)
            state.processWithDefaults {
                viewModel.filterBuilder.minStrike.value = it.selectedExpiryDate
                viewModel.filterBuilder.maxStrike.value = it.selectedMarket
            }
            viewModel.optionsState.value = state
        }
    }
}
