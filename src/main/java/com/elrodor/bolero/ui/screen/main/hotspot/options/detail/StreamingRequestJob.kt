/*
 * Runs one streaming subscription for a notation. It sets the state to Loading, builds an update
 * handler for the detail response type from the dispatcher's json, and subscribes. It then
 * collects every response into a ResponseCollector, which writes the state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

internal class StreamingRequestJob(
    private val timeoutJob: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<HotspotOptionDetailResponse>,
    private val viewModel: HotspotOptionDetailViewModel,
    private val iwNotation: String
) {
    suspend fun run() {
        // Set before subscribing, so the screen shows loading until the first response, the
        // timeout or an exception replaces it.
        viewModel.detailStates[iwNotation]?.value = NetworkDataState.Loading

        val dispatcher = handler.streamingDispatcher
        val updateHandler = SharedSteps.streamingUpdateHandler(
            HotspotOptionDetailResponse::class.java,
            StreamingHandlerBindingModule.INSTANCE,
            dispatcher.json
        )
        dispatcher.subscribeWithModel(handler, request, updateHandler)
            .collect(collector = ResponseCollector(timeoutJob, handler, request, viewModel, iwNotation))
    }
}
