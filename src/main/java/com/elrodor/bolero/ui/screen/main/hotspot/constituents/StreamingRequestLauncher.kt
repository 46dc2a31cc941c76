/*
 * Runs one streaming subscription. It resets dataState, builds an update handler typed for
 * HotspotConstituentsResponse from the dispatcher's JSON setup, subscribes, and collects each
 * emission into StreamingResponseCollector. launch suspends for as long as the flow keeps emitting
 * or until its coroutine is cancelled.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents

import com.elrodor.bolero.data.model.responses.hotspot.HotspotConstituentsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

internal class StreamingRequestLauncher(
    private val timeoutJob: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<HotspotConstituentsResponse>,
    private val viewModel: HotspotConstituentsViewModel,
) {
    suspend fun launch() {
        // This reset makes a refetch after an earlier Success or Error show Loading again.
        viewModel.dataState.value = NetworkDataState.Loading
        val dispatcher = handler.streamingDispatcher
        val streamingUpdateHandler = StreamingHandlerBindingModule.createStreamingUpdateHandler(
            HotspotConstituentsResponse::class.java,
            dispatcher.json,
        )
        val flow = dispatcher.subscribeWithModel(handler, request, streamingUpdateHandler)
        flow.collect(StreamingResponseCollector(timeoutJob, handler, request, viewModel))
    }
}
