/*
 * Collects streaming identity card responses and writes each one into the view model's insights
 * state. Each emission first cancels the timeout job, so any response, success or error, stops the
 * pending timeout. Errors stay local unless a global error handler exists and the error is a
 * session-expired-or-maintenance case, which goes to that handler instead.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.HotspotIdentityCardResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class StreamingResponseCollector(
    private val timeoutJob: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<*>,
    private val viewModel: HotspotViewModel,
) : FlowCollector<StreamingResponse<HotspotIdentityCardResponse>> {

    ////////////////////////////
    // COLLECTION
    ////////////////////////////

    override suspend fun emit(value: StreamingResponse<HotspotIdentityCardResponse>) {
        // Cancel the timeout job
        timeoutJob?.cancel()

        // Handle the response
        when (value) {
            is StreamingResponse.Error -> {
                // When not handling globally, or when it isn't a logout, pass along locally
                val globalHandler = handler.errorHandler
                // For example, with no errorHandler every error is handled locally. With one, a
                // null error or any other kind still stays local, because the check requires
                // exactly true.
                if (globalHandler == null || value.error?.isSessionExpiredOrMaintenance() != true) {
                    // Handle error locally
                    value.error?.let {
                        SharedSteps.reportStreamingError(
                            "Streaming network request error - ",
                            request.path,
                            it
                        )
                    }
                    // Every local error, even a null one, ends as an Error state.
                    viewModel.insightsState = NetworkDataState.Error(value.error)
                } else {
                    // Handle error globally (logout)
                    Dynatrace.reportError("Streaming network request error - LOGOUT", value.error)
                    // On this path the insights state is left unchanged.
                    globalHandler.invoke(value.error)
                }
            }
            is StreamingResponse.Success -> {
                // Message received
                viewModel.insightsState = NetworkDataState.Success(value.data)
            }
        }
    }
}
