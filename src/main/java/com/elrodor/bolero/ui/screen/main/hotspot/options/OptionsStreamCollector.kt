/*
 * Receives each emission of an options subscription, cancels the pending timeout and turns the
 * response into optionsState. Session-expiry or maintenance errors go to the handler's error
 * handler instead. Other errors and successes become Error or Success states that pass through
 * processWithDefaults before they are stored.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

internal class OptionsStreamCollector(
    private val timeoutJob: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<*>,
    private val viewModel: HotspotOptionsViewModel,
) : FlowCollector<StreamingResponse<HotspotOptionsResponse>> {
    override suspend fun emit(response: StreamingResponse<HotspotOptionsResponse>) {
        // Runs on every emission, so only the first one matters. Cancelling a job that has already
        // finished or been cancelled does nothing.
        timeoutJob?.cancel()
        when (response) {
            is StreamingResponse.Error -> {
                // When errorHandler is null the session check is skipped, and even a
                // session-expiry error falls through to the error state below.
                handler.errorHandler?.let { errorHandler ->
                    val sessionError = response.error
                    if (sessionError != null && sessionError.isSessionExpiredOrMaintenance()) {
                        Dynatrace.reportError("Streaming network request error - LOGOUT", sessionError)
                        errorHandler.invoke(sessionError)
                        // Returns without touching optionsState, so its previous value stays in
                        // place.
                        return
                    }
                }

                val error = response.error
                // A null error is not reported but still yields NetworkDataState.Error(null).
                if (error != null) {
                    SharedSteps.reportStreamingError("Streaming network request error - ", request.path, error)
                }
                val state = NetworkDataState.Error<HotspotOptionsResponse>(error)
                state.processWithDefaults {
                    viewModel.filterBuilder.minStrike.value = it.selectedExpiryDate
                    viewModel.filterBuilder.maxStrike.value = it.selectedMarket
                }
                viewModel.optionsState.value = state
            }

            is StreamingResponse.Success<HotspotOptionsResponse> -> {
                // Each success replaces the whole state.
                val state = NetworkDataState.Success(response.data)
                state.processWithDefaults {
                    viewModel.filterBuilder.minStrike.value = it.selectedExpiryDate
                    viewModel.filterBuilder.maxStrike.value = it.selectedMarket
                }
                viewModel.optionsState.value = state
            }
        }
    }
}
