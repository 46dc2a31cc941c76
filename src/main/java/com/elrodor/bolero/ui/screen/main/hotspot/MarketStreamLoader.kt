/*
 * Starts the market stream and feeds it into the view model. The screen is set to Loading first,
 * then a streaming model for MarketResponse is built from the dispatcher's json, the request is
 * subscribed with that model, and every item goes through MarketResponseCollector together with
 * the same timeout job.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.market.MarketResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

class MarketStreamLoader(
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<MarketResponse>,
    private val timeoutJob: Job?,
    private val viewModel: HotspotViewModel,
) {
    suspend fun execute() {
        viewModel.profileState.value = NetworkDataState.Loading
        val dispatcher = handler.streamingDispatcher
        val model = SharedSteps.streamingUpdateHandler(
            MarketResponse::class.java,
            StreamingHandlerBindingModule.INSTANCE,
            dispatcher.json,
        )
        // collect suspends until the subscribed flow completes, so execute does not return while
        // the stream is open.
        dispatcher.subscribeWithModel(handler, request, model).collect(
            MarketResponseCollector(
                timeoutJob,
                handler,
                request,
                viewModel
            )
        )
    }
}
