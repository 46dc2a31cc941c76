package com.elrodor.bolero.ui.screen.main.home.cashaccount

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioAvailableResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

/**
 * Requests [PortfolioAvailableResponse] using a streaming request and assigns every update to the given view model.
 */
suspend fun streamingAvailableForTrading(
    handler: ServiceRequestHandler,
    request: StreamingServiceRequest<PortfolioAvailableResponse>,
    timeoutJob: Job?,
    viewModel: CashAccountViewModel,
) {
    // Every subscription resets to Loading, so an earlier Success is not shown while the new
    // stream starts.
    viewModel.availableForTradingState.value = NetworkDataState.Loading
    val dispatcher = handler.streamingDispatcher
    // The collect below suspends until the stream ends or the calling job is cancelled.
    val streamingRequest = dispatcher.subscribeWithModel<PortfolioAvailableResponse>(
        serviceRequestHandler = handler,
        request = request,
        handler = SharedSteps.streamingUpdateHandler(
            PortfolioAvailableResponse::class.java,
            StreamingHandlerBindingModule.INSTANCE,
            dispatcher.json,
        ),
    )

    // For each streaming update from the back-end update the state
    streamingRequest.collect { response ->
        // Cancel the timeout job each time we receive a response
        timeoutJob?.cancel()

        when (response) {
            // Handle an error update coming in from the backend
            is StreamingResponse.Error -> {
                val error = response.error
                // Session-expired and maintenance errors go to the global errorHandler and leave
                // the state untouched. return@collect only skips this update, so later updates are
                // still collected.
                if (handler.errorHandler != null && error != null && error.isSessionExpiredOrMaintenance()) {
                    Dynatrace.reportError(
                        "Streaming network request error - LOGOUT",
                        error
                    )
                    handler.errorHandler?.invoke(error)
                    return@collect
                }
                // Only non-null errors are logged, but a null error still produces an Error state.
                if (error != null) {
                    SharedSteps.reportStreamingError("Streaming network request error - ", request.path, error)
                }
                viewModel.availableForTradingState.value = NetworkDataState.Error(error)
            }
            // Handle a successful update coming in from the backend
            is StreamingResponse.Success -> {
                // A later Success replaces an earlier Error, so the state always follows the
                // latest update.
                viewModel.availableForTradingState.value = NetworkDataState.Success(response.data)
            }
        }
    }
}
