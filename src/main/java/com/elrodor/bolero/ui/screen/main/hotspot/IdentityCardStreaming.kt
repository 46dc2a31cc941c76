/*
 * Streams the identity card response into the view model's insights state. It builds an update
 * handler for the response type from the dispatcher's JSON settings and subscribes to the request.
 * Each emitted response goes to a StreamingResponseCollector, which cancels the timeout job and
 * writes a success or error state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.HotspotIdentityCardResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

internal suspend fun HotspotViewModel.collectIdentityCard(
    handler: ServiceRequestHandler,
    request: StreamingServiceRequest<HotspotIdentityCardResponse>,
    timeoutJob: Job,
) {
    // Set before subscribing, so insights show loading until the first emission replaces it.
    insightsState = NetworkDataState.Loading
    val updateHandler = SharedSteps.streamingUpdateHandler(
        HotspotIdentityCardResponse::class.java,
        StreamingHandlerBindingModule.INSTANCE,
        handler.streamingDispatcher.json,
    )
    handler.streamingDispatcher
        .subscribeWithModel(handler, request, updateHandler)
        .collect(StreamingResponseCollector(timeoutJob, handler, request, this))
}
