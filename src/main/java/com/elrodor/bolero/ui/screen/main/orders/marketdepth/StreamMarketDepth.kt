/*
 * Subscribes to the market depth stream and hands every response to a collector that updates the
 * view model.
 */
package com.elrodor.bolero.ui.screen.main.orders.marketdepth

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.orders.MarketDepthResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.screen.main.orders.marketdepth.state.MarketDepthUiState
import kotlinx.coroutines.Job

internal suspend inline fun streamMarketDepth(
    serviceRequestHandler: ServiceRequestHandler,
    streamingRequest: StreamingServiceRequest<MarketDepthResponse>,
    timeoutJob: Job,
    model: MarketDepthViewModel,
) {
    // Resets the screen to Loading before subscribing, so a new account or notation doesn't keep
    // showing the previous rows; transform maps the response type to MarketDepthUiState to match
    // the state's type.
    model.marketDepthState.value = NetworkDataState.Loading.transform { response: MarketDepthResponse ->
        MarketDepthUiState(
            rows = response.rows
        )
    }

    val streamingDispatcher = serviceRequestHandler.streamingDispatcher
    // Built for MarketDepthResponse with the generated binding module and the dispatcher's own
    // JSON instance, so updates are read the same way the dispatcher reads them.
    val updateHandler = SharedSteps.streamingUpdateHandler(
        MarketDepthResponse::class.java,
        StreamingHandlerBindingModule.INSTANCE,
        streamingDispatcher.json,
    )
    streamingDispatcher.subscribeWithModel(
        serviceRequestHandler,
        streamingRequest,
        updateHandler,
    ).collect(StreamingResponseCollector(timeoutJob, serviceRequestHandler, streamingRequest, model))
}
