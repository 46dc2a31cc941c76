/*
 * Collects streaming responses and writes each one into the view model's summary state. Each
 * emission first cancels the optional job. An Error goes to the handler's errorHandler when one is
 * set and the error is session-expired or maintenance. Otherwise it is reported and stored as an
 * Error state. A Success is stored with its data cast to HotspotSummaryResponse.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class SummaryResponseCollector<T>(
    private val job: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<*>,
    private val viewModel: OrderDetailViewModel,
) : FlowCollector<StreamingResponse<T>> {
    override suspend fun emit(value: StreamingResponse<T>) {
        // This runs for errors and successes alike. After the first call, later cancels have no
        // further effect.
        job?.cancel()
        when (value) {
            is StreamingResponse.Error -> {
                val handler = handler.errorHandler
                if (handler != null) {
                    val logoutError = value.error
                    if (logoutError != null && logoutError.isSessionExpiredOrMaintenance()) {
                        Dynatrace.reportError("Streaming network request error - LOGOUT", logoutError)
                        // Returning here leaves the summary state unchanged, since the callback
                        // alone deals with this error.
                        handler(logoutError)
                        return
                    }
                }

                value.error?.let {
                    SharedSteps.reportStreamingError("Streaming network request error - ", request.path, it)
                }
                // A null error still produces Error(null); it is only left unreported.
                viewModel.summaryState.value = NetworkDataState.Error(value.error)
            }

            is StreamingResponse.Success -> {
                // This cast is checked against HotspotSummaryResponse whatever T is, and it throws
                // if the data is of another type.
                viewModel.summaryState.value = NetworkDataState.Success(value.data as HotspotSummaryResponse)
            }
        }
    }
}
