/*
 * Receives each message of the performance topics stream and stores it as the performance state of
 * MarketsViewModel, which holds both the commodity and the interest rate groups. Each message
 * first cancels the timeout job it was given. Errors then go either to the handler's errorHandler
 * or into an Error state, and successes go into a Success state.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.market.MarketPerformanceTopicsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

internal class PerformanceTopicsStreamingCollector(
    private val timeoutJob: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<*>,
    private val viewModel: MarketsViewModel
) : FlowCollector<StreamingResponse<MarketPerformanceTopicsResponse>> {
    override suspend fun emit(value: StreamingResponse<MarketPerformanceTopicsResponse>) {
        timeoutJob?.cancel()
        when (value) {
            is StreamingResponse.Error -> {
                // When an errorHandler exists and the error is session-expired or maintenance, the
                // error is handed over and the method returns without touching the performance
                // state.
                if (handler.errorHandler != null && value.error?.isSessionExpiredOrMaintenance() == true) {
                    Dynatrace.reportError("Streaming network request error - LOGOUT", value.error)
                    handler.errorHandler?.invoke(value.error)
                    return
                }
                // Reporting needs an error object, but the Error state below is set even when
                // error is null.
                if (value.error != null) {
                    SharedSteps.reportStreamingError("Streaming network request error - ", request.path, value.error)
                }
                viewModel.marketsState.setPerformanceState(NetworkDataState.Error(value.error))
            }

            is StreamingResponse.Success<MarketPerformanceTopicsResponse> -> {
                // Each success replaces the whole response, so both topicEntries groups are
                // updated from later messages.
                viewModel.marketsState.setPerformanceState(
                    NetworkDataState.Success(
                        value.data
                    )
                )
            }
        }
    }
}
