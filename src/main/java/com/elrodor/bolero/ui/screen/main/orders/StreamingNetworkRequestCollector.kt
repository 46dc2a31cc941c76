/*
 * Receives each streaming response for the hotspot summary and writes the outcome into the view
 * model's accountState as Success or Error. Every emission first cancels the given job. Errors
 * that are session expiry or maintenance go to the handler's error handler instead and leave
 * accountState unchanged.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class StreamingNetworkRequestCollector<T> (
    private val job: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<HotspotSummaryResponse>,
    private val viewModel: OrderViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value is cast to a streaming hotspot summary response whatever T is.
        val response = value as StreamingResponse<HotspotSummaryResponse>
        // Cancelling on every response stops the timeout job the launcher passes in. Cancelling an
        // already cancelled job has no effect.
        job?.cancel()
        when (response) {
            is StreamingResponse.Error -> {
                // Check if the service errors are related to user logout
                handler.errorHandler?.let {
                    val error = response.error
                    if (error != null && error.isSessionExpiredOrMaintenance()) {
                        Dynatrace.reportError("Streaming network request error - LOGOUT", error)
                        it(error)
                        // Returning here skips error reporting and the Error state, so logout
                        // handling alone decides what happens next.
                        return
                    }
                }
                // A null error skips reporting, but an Error state with a null error is still
                // stored.
                response.error?.let { SharedSteps.reportStreamingError("Streaming network request error - ", request.path, it) }
                viewModel.accountState.value = NetworkDataState.Error<HotspotSummaryResponse>(error = response.error)
            }
            is StreamingResponse.Success -> viewModel.accountState.value = NetworkDataState.Success(data = response.data)
        }
    }
}
