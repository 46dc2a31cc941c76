/*
 * Handles exceptions from the summary request by reporting them to Dynatrace, logging them and
 * publishing an empty error summary. As a coroutine context element built with the passed key, it
 * can be installed in a coroutine context. On each exception it launches in the stored scope, sets
 * statisticsState to an Error with no payload and feeds that state through processWithDefaults
 * into updateSummary with the stored iwNotation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.ui.screen.main.hotspot

import kotlinx.coroutines.CoroutineScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class SummaryExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val scope: CoroutineScope,
    val viewModel: HotspotViewModel,
    val iwNotation: String
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(
            exception,
            "NetworkRequest failed"
        )

        // A failed stream is published as an error state
        scope.launch {
            val errorState: NetworkDataState<HotspotSummaryResponse> = NetworkDataState.Error(null)
            viewModel.statisticsState.value = errorState
            errorState.processWithDefaults {
                viewModel.updateSummary(it, iwNotation)
            }
        }
    }
}
