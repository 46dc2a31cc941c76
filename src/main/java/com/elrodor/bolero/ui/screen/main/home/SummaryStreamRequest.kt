/*
 * Subscribes to a streaming portfolio-summary request and copies each response into the view
 * model's summary state, starting from Loading. Every response cancels the given timeout job, so
 * the timeout fires only if nothing arrives first. Errors that mean an expired session or
 * maintenance go to the handler's error handler instead of the state. Other errors become an Error
 * state.
 */
package com.elrodor.bolero.ui.screen.main.home

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState

import kotlinx.coroutines.Job

class SummaryStreamRequest(
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<PortfolioSummaryResponse>,
    private val timeoutJob: Job?,
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        viewModel.summaryState = NetworkDataState.Loading
        val dispatcher = handler.streamingDispatcher
        val updateHandler = SharedSteps.streamingUpdateHandler(PortfolioSummaryResponse::class.java, StreamingHandlerBindingModule.INSTANCE, dispatcher.json)
        // collect suspends for as long as the subscription keeps emitting.
        dispatcher.subscribeWithModel(handler, request, updateHandler).collect {
            timeoutJob?.cancel()
            when (it) {
                is StreamingResponse.Error -> {
                    // When errorHandler is null, even a session-expired error falls through to the
                    // Error state below.
                    if (handler.errorHandler != null && it.error?.isSessionExpiredOrMaintenance() == true) {
                        Dynatrace.reportError("Streaming network request error - LOGOUT", it.error)
                        handler.errorHandler?.invoke(it.error)
                    } else {
                        val error = it.error
                        // A null error is still stored as Error(null); it just isn't reported.
                        if (error != null) {
                            SharedSteps.reportStreamingError("Streaming network request error - ", request.path, error)
                        }
                        viewModel.summaryState = NetworkDataState.Error(error)
                    }
                }
                is StreamingResponse.Success -> {
                    viewModel.summaryState = NetworkDataState.Success(it.data)
                }
            }
        }
    }
}
