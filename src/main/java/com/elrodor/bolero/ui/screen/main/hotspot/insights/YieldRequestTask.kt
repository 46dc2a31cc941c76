/*
 * Builds the coroutine body that loads hotspot yield data over a streaming subscription. It marks
 * the state as loading, then subscribes through the handler's streaming dispatcher with an update
 * handler built for HotspotYieldResponse. Every streamed response goes to YieldResponseCollector,
 * which also receives the optional timeout job.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.elrodor.bolero.data.model.responses.hotspot.HotspotYieldResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

public fun YieldRequestTask(
    handler: ServiceRequestHandler,
    request: StreamingServiceRequest<HotspotYieldResponse>,
    timeoutJob: Job?,
    controller: HotspotInsightsController,
): suspend CoroutineScope.() -> Unit {
    return {
        controller.yieldState.value = NetworkDataState.Loading
        val dispatcher = handler.streamingDispatcher
        val updateHandler = StreamingHandlerBindingModule.createStreamingUpdateHandler(
            HotspotYieldResponse::class.java,
            dispatcher.json
        )
        // collect suspends until the stream completes, so this coroutine stays active for as long
        // as updates can arrive.
        dispatcher.subscribeWithModel<HotspotYieldResponse>(
            serviceRequestHandler = handler,
            request = request,
            handler = updateHandler
        ).collect(YieldResponseCollector(timeoutJob, handler, request, controller))
    }
}
