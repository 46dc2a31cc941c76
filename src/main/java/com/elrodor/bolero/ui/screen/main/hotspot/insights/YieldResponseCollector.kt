/*
 * Builds the collector that turns each streamed yield response into controller state. Every
 * response first cancels the timeout job, so the timeout fires only if nothing arrives in time.
 * Successes become Success with their data. Errors become Error states, except session-expired or
 * maintenance errors, which go to the handler's error callback when one is set.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.hotspot.HotspotYieldResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

public fun YieldResponseCollector(
    job: Job?,
    handler: ServiceRequestHandler,
    request: StreamingServiceRequest<*>,
    controller: HotspotInsightsController,
): FlowCollector<StreamingResponse<HotspotYieldResponse>> {
    return object: FlowCollector<StreamingResponse<HotspotYieldResponse>> {
        public override suspend fun emit(response: StreamingResponse<HotspotYieldResponse>) {
            // Runs on every emit. Cancelling a job that is already cancelled has no effect, and a
            // null job is skipped.
            job?.cancel()
            when (response) {
                is StreamingResponse.Error -> {
                    val error = response.error
                    // Errors that end the session are passed to the handler's error callback instead of the state
                    if (handler.errorHandler != null && error != null && error.isSessionExpiredOrMaintenance()) {
                        Dynatrace.reportError("Streaming network request error - LOGOUT", error)
                        handler.errorHandler?.invoke(error)
                        // Returning here leaves yieldState unchanged while the error callback
                        // deals with the session error.
                        return
                    }
                    if (error != null) {
                        Dynatrace.reportError("Streaming network request error - " + request.path, error)
                    }
                    controller.yieldState.value = NetworkDataState.Error(error)
                }
                is StreamingResponse.Success -> {
                    controller.yieldState.value = NetworkDataState.Success(response.data)
                }
            }
        }
    }
}
