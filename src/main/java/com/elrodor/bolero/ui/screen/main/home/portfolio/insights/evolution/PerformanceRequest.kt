/*
 * Subscribes to the streaming performance request and mirrors each emission into the view model's
 * performanceState. The state is set to Loading first, and every later Success or Error update
 * from the stream replaces it. Session-expired or maintenance errors are handed to the service
 * error handler instead, when one is set.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPerformanceResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import com.dynatrace.android.agent.Dynatrace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun CoroutineScope.performanceRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: StreamingServiceRequest<PortfolioPerformanceResponse>,
    timeoutJob: Job?,
    model: PortfolioEvolutionViewModel,
) {
    model.performanceState.value = NetworkDataState.Loading

    val result = serviceRequestHandler.streamingDispatcher.subscribeWithModel(
        serviceRequestHandler = serviceRequestHandler,
        request = request,
        handler = SharedSteps.streamingUpdateHandler(
            PortfolioPerformanceResponse::class.java,
            StreamingHandlerBindingModule.INSTANCE,
            serviceRequestHandler.streamingDispatcher.json,
        ),
    )

    result.collect {
        // The first emission, success or error, stops the timeout so it cannot later overwrite a
        // received state; cancelling an already cancelled job does nothing.
        timeoutJob?.cancel()

        when (it) {
            is StreamingResponse.Success -> {
                model.performanceState.value = NetworkDataState.Success(it.data)
            }

            is StreamingResponse.Error -> {
                val errorHandler = serviceRequestHandler.errorHandler
                // In this branch performanceState is not changed, so it keeps its previous value,
                // such as Loading.
                if (it.error?.isSessionExpiredOrMaintenance() == true && errorHandler != null) {
                    Dynatrace.reportError("Streaming network request error - LOGOUT", it.error)
                    errorHandler(it.error)
                } else {
                    // A null error is not reported but still becomes an Error state.
                    if (it.error != null) {
                        SharedSteps.reportStreamingError("Streaming network request error - ", request.path, it.error)
                    }
                    model.performanceState.value = NetworkDataState.Error<PortfolioPerformanceResponse>(it.error)
                }
            }
        }
    }
}
