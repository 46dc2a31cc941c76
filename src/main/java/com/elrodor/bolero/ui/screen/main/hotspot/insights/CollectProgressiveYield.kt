/*
 * Runs the streaming yield request for the hotspot insights controller and mirrors each streamed
 * response into marketDataState. It sets Loading, builds a HotspotYieldResponse update handler
 * from the dispatcher's json and subscribes. Every emission cancels the caller's timeout job.
 * Session-expired or maintenance errors go to the handler's errorHandler instead of the state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.HotspotYieldResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

suspend fun HotspotInsightsController.collectProgressiveYield(
    handler: ServiceRequestHandler,
    request: StreamingServiceRequest<HotspotYieldResponse>,
    timeoutJob: Job?,
) {
    // Loading is set before subscribing, so the UI shows progress until the first emission
    // replaces it.
    marketDataState.value = NetworkDataState.Loading
    val dispatcher = handler.streamingDispatcher
    val updateHandler =
        SharedSteps.streamingUpdateHandler(
            HotspotYieldResponse::class.java,
            StreamingHandlerBindingModule.INSTANCE,
            dispatcher.json,
        )
    val flow = dispatcher.subscribeWithModel(handler, request, updateHandler)
    flow.collect {
        // Any response means the request did not time out.
        timeoutJob?.cancel()
        when (it) {
            is StreamingResponse.Error<*> -> {
                val errorHandler = handler.errorHandler
                val error = it.error
                // All three checks must hold. Otherwise the error falls through to normal
                // reporting and the Error state.
                if (error != null && errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    Dynatrace.reportError("Streaming network request error - LOGOUT", it.error)
                    errorHandler.invoke(it.error)
                    // This ends only the current emission, and collection continues with later
                    // responses.
                    return@collect
                }
                if (error != null) {
                    SharedSteps.reportStreamingError("Streaming network request error - ", request.path, error)
                }
                // The Error state is set even when error is null, in which case nothing was
                // reported.
                marketDataState.value = NetworkDataState.Error<Nothing>(error)
            }
            is StreamingResponse.Success<*> -> {
                marketDataState.value = NetworkDataState.Success<Any?>(it.data)
            }
        }
    }
}
