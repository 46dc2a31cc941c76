/*
 * Turns each streamed response into dataState: success data becomes Success and errors become
 * Error. The exception is a session-expired-or-maintenance error while an error handler is set.
 * That error is reported as a logout and passed to the handler, and dataState is left unchanged.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.hotspot.HotspotConstituentsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

internal class StreamingResponseCollector(
    private val timeoutJob: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<*>,
    private val viewModel: HotspotConstituentsViewModel,
) : FlowCollector<StreamingResponse<HotspotConstituentsResponse>> {
    override suspend fun emit(value: StreamingResponse<HotspotConstituentsResponse>) {
        // Any emission, success or error, cancels the timeout, so the watcher fires only when
        // nothing arrives before its delay ends. Cancels on later emissions have no effect.
        timeoutJob?.cancel()
        when (value) {
            is StreamingResponse.Error -> {
                val errorHandler = handler.errorHandler
                val userError = value.error
                if (errorHandler != null && userError?.isSessionExpiredOrMaintenance() == true) {
                    Dynatrace.reportError("Streaming network request error - LOGOUT", userError)
                    errorHandler.invoke(userError)
                    return
                }
                // A null error is not reported, but it still produces Error(null).
                userError?.let { Dynatrace.reportError("Streaming network request error - " + request.path, it) }
                viewModel.dataState.value = NetworkDataState.Error(userError)
            }
            is StreamingResponse.Success -> {
                val response = value.data
                viewModel.dataState.value = NetworkDataState.Success<HotspotConstituentsResponse>(response)
            }
        }
    }
}
