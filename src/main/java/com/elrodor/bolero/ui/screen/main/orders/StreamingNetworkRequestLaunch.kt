/*
 * Subscribes to the streaming hotspot summary and feeds every response into a
 * StreamingNetworkRequestCollector. It sets Loading first, then builds an update handler that
 * decodes HotspotSummaryResponse with the dispatcher's json. The timeout job is given to the
 * collector so that any response cancels it.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

class StreamingNetworkRequestLaunch(
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<HotspotSummaryResponse>,
    private val timeoutJob: Job,
    private val viewModel: OrderViewModel,
) {
    suspend operator fun invoke() {
        // Loading is set before subscribing, so the state stays Loading until the collector or the
        // timeout writes over it.
        viewModel.accountState.value = NetworkDataState.Loading
        val dispatcher = handler.streamingDispatcher
        val updateHandler = SharedSteps.streamingUpdateHandler(
            HotspotSummaryResponse::class.java,
            StreamingHandlerBindingModule.INSTANCE,
            dispatcher.json,
        )
        // collect suspends for as long as the subscription keeps emitting.
        dispatcher.subscribeWithModel(handler, request, updateHandler)
            .collect(
                StreamingNetworkRequestCollector(
                    job = timeoutJob,
                    handler = handler,
                    request = request,
                    viewModel = viewModel,
                ),
            )
    }
}
