/*
 * Starts a streamed hotspot summary request for the alert screen and keeps the view model's load
 * state in step with it. It builds an update handler for HotspotSummaryResponse using the
 * dispatcher's JSON, subscribes the request through the streaming dispatcher, and collects every
 * streamed response with a SummaryResponseCollector that also holds the timeout job. The call
 * suspends until the subscription flow completes.
 */
package com.elrodor.bolero.ui.screen.main.alert

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

suspend fun fetchSummaryStream(
    handler: ServiceRequestHandler,
    request: StreamingServiceRequest<HotspotSummaryResponse>,
    timeoutJob: Job?,
    viewModel: CreateAlertViewModel,
) {
    // Set before subscribing, so the screen shows loading until the collector writes the first
    // response's state.
    viewModel.loadState.value = NetworkDataState.Loading

    SharedSteps.streamingUpdateHandler(
        HotspotSummaryResponse::class.java,
        StreamingHandlerBindingModule.INSTANCE,
        handler.streamingDispatcher.json
    ).let { updateHandler ->
        handler.streamingDispatcher.subscribeWithModel(
            handler,
            request,
            updateHandler
        ).collect(
            SummaryResponseCollector(
                timeoutJob,
                handler,
                request,
                viewModel
            )
        )
    }
}
