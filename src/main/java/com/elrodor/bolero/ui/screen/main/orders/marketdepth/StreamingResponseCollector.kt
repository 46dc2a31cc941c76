/*
 * Receives each streaming response, stops the pending timeout and maps the response onto the view
 * model's state. Success data becomes a Success state. Session errors go to the handler's error
 * callback, and other errors are reported and shown as an Error state.
 */
package com.elrodor.bolero.ui.screen.main.orders.marketdepth

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.orders.MarketDepthResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.screen.main.orders.marketdepth.state.MarketDepthUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class StreamingResponseCollector(
    val timeoutJob: Job?,
    val handler: ServiceRequestHandler,
    val request: StreamingServiceRequest<*>,
    val viewModel: MarketDepthViewModel,
) : FlowCollector<StreamingResponse<MarketDepthResponse>> {

    /**
     * Flow.collect calls emit once per response, in order, and emit only forwards to
     * handleResponse.
     */
    override suspend fun emit(value: StreamingResponse<MarketDepthResponse>) = handleResponse(value)

    suspend fun handleResponse(response: StreamingResponse<MarketDepthResponse>) {
        // Runs for every response, error or success; cancelling a job that is already finished or
        // cancelled does nothing, so only the first call has an effect. A null timeout job skips
        // this step.
        timeoutJob?.cancel()

        when (response) {
            is StreamingResponse.Error -> {
                val errorHandler = handler.errorHandler

                // Session errors are handed to the global error handler instead of the screen state.
                if (errorHandler != null && response.error?.isSessionExpiredOrMaintenance() == true) {
                    Dynatrace.reportError("Streaming network request error - LOGOUT", response.error)
                    // The screen state is left unchanged on this path, so it keeps its last value,
                    // for example Loading or earlier rows.
                    errorHandler.invoke(response.error)
                } else {
                    // A null error skips the report but still produces an Error state with a null
                    // cause.
                    if (response.error != null) {
                        SharedSteps.reportStreamingError(
                            "Streaming network request error - ",
                            request.path,
                            response.error
                        )
                    }
                    viewModel.marketDepthState.value =
                        NetworkDataState.Error<MarketDepthResponse>(response.error).transform { data: MarketDepthResponse ->
                            MarketDepthUiState(
                                rows = data.rows
                            )
                        }
                }
            }
            is StreamingResponse.Success -> {
                // Each success replaces the whole state with the rows of that update; earlier rows
                // are not merged in.
                viewModel.marketDepthState.value =
                    NetworkDataState.Success(response.data).transform { data: MarketDepthResponse ->
                        MarketDepthUiState(
                            rows = data.rows
                        )
                    }
            }
        }
    }
}
