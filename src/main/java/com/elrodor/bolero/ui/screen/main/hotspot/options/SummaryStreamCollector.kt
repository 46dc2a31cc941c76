/*
 * Receives each emission of a summary subscription and cancels the pending timeout. Session-expiry
 * or maintenance errors go to the handler's error handler, and every other response is stored as
 * an Error or Success summary state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

internal class SummaryStreamCollector(
    private val timeoutJob: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<*>,
    private val viewModel: HotspotOptionsViewModel,
) : FlowCollector<StreamingResponse<HotspotSummaryResponse>> {
    override suspend fun emit(response: StreamingResponse<HotspotSummaryResponse>) {
        // Runs on every emission, so the 60 s timeout fires only if the stream emits nothing at
        // all.
        timeoutJob?.cancel()
        when (response) {
            is StreamingResponse.Error -> {
                // With a null errorHandler, session-expiry errors skip this check and end up as an
                // Error state.
                handler.errorHandler?.let { errorHandler ->
                    val sessionError = response.error
                    if (sessionError != null && sessionError.isSessionExpiredOrMaintenance()) {
                        Dynatrace.reportError("Streaming network request error - LOGOUT", sessionError)
                        errorHandler.invoke(sessionError)
                        // Leaves summaryState as it was.
                        return
                    }
                }

                val error = response.error
                if (error != null) {
                    SharedSteps.reportStreamingError("Streaming network request error - ", request.path, error)
                }
                // Written even when error is null, in which case nothing was reported above.
                viewModel.summaryState.value = NetworkDataState.Error(error)
            }

            is StreamingResponse.Success<HotspotSummaryResponse> -> viewModel.summaryState.value = NetworkDataState.Success(response.data)
        }
    }
}
