/*
 * Turns each streaming response for one notation into that notation's detail state. Every
 * response, whether success or error, first cancels the timeout job, so the one-minute timeout can
 * fire only if nothing arrives. Session-expired or maintenance errors go to the handler's error
 * callback and leave the state unchanged. Any other error is reported with the request path and
 * stored as Error, and each success is stored as Success with its data.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseCollector(
    private val timeoutJob: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<*>,
    private val viewModel: HotspotOptionDetailViewModel,
    private val iwNotation: String
) : FlowCollector<StreamingResponse<HotspotOptionDetailResponse>> {

    override suspend fun emit(value: StreamingResponse<HotspotOptionDetailResponse>) {
        // This runs on every emission, and cancelling a job that has already finished or been
        // cancelled does nothing.
        timeoutJob?.cancel()
        when (value) {
            is StreamingResponse.Error<HotspotOptionDetailResponse> -> {
                // The logout check runs only when an error handler is set; without one, even a
                // session-expired error falls through and is stored as Error.
                handler.errorHandler?.let {
                    if (value.error?.isSessionExpiredOrMaintenance() == true) {
                        Dynatrace.reportError("Streaming network request error - LOGOUT", value.error)
                        handler.errorHandler?.invoke(value.error!!)
                        // Returning here skips the Error state, so the screen keeps its current
                        // state while the error callback runs.
                        return
                    }
                }

                // A null error is not reported, but Error(null) is still stored below.
                value.error?.let {
                    Dynatrace.reportError("Streaming network request error - " + request.path, it)
                }
                viewModel.detailStates[iwNotation]?.value = NetworkDataState.Error<HotspotOptionDetailResponse?>(value.error)
            }

            is StreamingResponse.Success<HotspotOptionDetailResponse> -> {
                viewModel.detailStates[iwNotation]?.value = NetworkDataState.Success<HotspotOptionDetailResponse?>(value.data)
            }
        }
    }
}
