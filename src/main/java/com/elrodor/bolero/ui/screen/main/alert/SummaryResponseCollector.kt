/*
 * Turns each streamed hotspot summary response into the view model's load state. Every emission
 * first cancels the timeout job, because a response has arrived. Success data becomes a Success
 * state. An error becomes an Error state, except when the handler has an error callback and the
 * error is session-expired or maintenance. In that case it is reported to Dynatrace and passed to
 * the callback, and the load state is left as it was.
 */
package com.elrodor.bolero.ui.screen.main.alert

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class SummaryResponseCollector(
    private val timeoutJob: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<HotspotSummaryResponse>,
    private val viewModel: CreateAlertViewModel,
) : FlowCollector<StreamingResponse<HotspotSummaryResponse>> {
    override suspend fun emit(value: StreamingResponse<HotspotSummaryResponse>) {
        // Any response, success or error, counts as an answer, so the timeout is stopped. A null
        // job is skipped.
        timeoutJob?.cancel()
        when (value) {
            is StreamingResponse.Error -> {
                // Errors that end the session are handed to the handler's error callback instead of the screen state
                (handler.errorHandler?.takeIf { value.error?.isSessionExpiredOrMaintenance() == true })?.let { errorHandler ->
                    Dynatrace.reportError("Streaming network request error - LOGOUT", value.error)
                    errorHandler.invoke(value.error)
                    // Returning keeps the load state from being set to Error after the session
                    // callback.
                    return
                }
                // A null error is not reported but still produces an Error state carrying null.
                value.error?.let {
                    SharedSteps.reportStreamingError("Streaming network request error - ", request.path, it)
                }
                viewModel.loadState.value = NetworkDataState.Error<HotspotSummaryResponse>(value.error)
            }

            is StreamingResponse.Success ->
                viewModel.loadState.value = NetworkDataState.Success(value.data)
        }
    }
}
