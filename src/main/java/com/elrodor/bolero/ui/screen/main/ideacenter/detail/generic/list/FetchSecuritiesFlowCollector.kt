/*
 * Receives each streaming response for the securities request and turns it into the view model's
 * network state. Any emission first cancels the pending timeout. A success publishes the decoded
 * response. Session-expired or maintenance errors go to the request handler's errorHandler when
 * one is set. Every other error is reported and published as an Error state.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class FetchSecuritiesFlowCollector<T>(
    private val timeoutJob: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<*>,
    private val viewModel: IdeaDetailListViewModel
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Unchecked cast: a value that is not a StreamingResponse throws ClassCastException into
        // the collecting coroutine, where the exception handler picks it up.
        val response = value as StreamingResponse<*>
        // Cancelling on every emission stops a later timeout from overwriting a result that
        // already arrived. Repeated cancels of the same job have no further effect.
        timeoutJob?.cancel()

        when (response) {
            is StreamingResponse.Success -> {
                viewModel.networkState.value = NetworkDataState.Success(response.data as IdeaSecuritiesResponse)

            }
            is StreamingResponse.Error -> {
                val error = handler.errorHandler
                // This branch returns without touching networkState, so the state stays as it was,
                // for example Loading.
                if (error != null && response.error?.isSessionExpiredOrMaintenance() == true) {
                    Dynatrace.reportError("Streaming network request error - LOGOUT", response.error)
                    error(response.error)
                    return
                }

                // Reporting is skipped when the error is null, but an Error state holding null is
                // still published.
                response.error?.let { SharedSteps.reportStreamingError("Streaming network request error - ", request.path, it) }
                viewModel.networkState.value = NetworkDataState.Error(response.error)
            }
        }
    }

}
