/*
 * Starts a streaming subscription for the hotspot summary and feeds its updates into the
 * order-detail view model. It first marks the summary state as loading, then subscribes through
 * the handler's streaming dispatcher with an update handler bound to HotspotSummaryResponse. Each
 * emission goes to SummaryResponseCollector, which also receives the timeout job, handler and
 * request.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

class StreamingRequestLauncher(
    val handler: ServiceRequestHandler,
    val request: StreamingServiceRequest<HotspotSummaryResponse>,
    val timeoutJob: Job,
    val viewModel: OrderDetailViewModel,
) {
    suspend operator fun invoke() {
        // Set before subscribing, so the loading state holds from the start even if no update ever
        // arrives.
        viewModel.summaryState.value = NetworkDataState.Loading
        val dispatcher = handler.streamingDispatcher
        // Builds the update handler that maps streamed updates onto HotspotSummaryResponse
        val updateHandler = SharedSteps.streamingUpdateHandler(HotspotSummaryResponse::class.java, StreamingHandlerBindingModule.INSTANCE, dispatcher.json)
        // collect suspends this call for as long as the subscription flow keeps emitting.
        dispatcher
            .subscribeWithModel(handler, request, updateHandler)
            .collect(SummaryResponseCollector(timeoutJob, handler, request, viewModel))
    }
}
