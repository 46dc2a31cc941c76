/*
 * Turns each item of the market stream into the view model's profile state. Every item first
 * cancels the pending timeout job; success data then becomes a Success state, while an error goes
 * either to the request handler's error callback or into an Error state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.market.MarketResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class MarketResponseCollector(
    private val timeoutJob: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<*>,
    private val viewModel: HotspotViewModel,
) : FlowCollector<StreamingResponse<MarketResponse>> {
    override suspend fun emit(value: StreamingResponse<MarketResponse>) {
        // Any first response, good or bad, stops the timeout so it cannot later overwrite this
        // state; later items cancel again with no further effect, and a null job means no timeout
        // runs.
        timeoutJob?.cancel()

        when (value) {
            is StreamingResponse.Error -> {
                val errorHandler = handler.errorHandler

                // Session errors go to the handler's callback instead of the screen state
                if (errorHandler != null && value.error?.isSessionExpiredOrMaintenance() == true) {
                    Dynatrace.reportError("Streaming network request error - LOGOUT", value.error)
                    errorHandler.invoke(value.error)
                } else {
                    // A null error skips the report but still produces an Error state holding
                    // null.
                    if (value.error != null) {
                        SharedSteps.reportStreamingError("Streaming network request error - ", request.path, value.error)
                    }

                    val errorState = NetworkDataState.Error<MarketResponse>(value.error)
                    viewModel.profileState.value = errorState
                }
            }
            is StreamingResponse.Success<MarketResponse> -> {
                val successState = NetworkDataState.Success(value.data)
                viewModel.profileState.value = successState
            }
        }
    }
}
