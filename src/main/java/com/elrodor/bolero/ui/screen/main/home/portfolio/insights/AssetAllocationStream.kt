/*
 * Runs one streaming subscription for the portfolio asset allocation and copies each update into
 * controller.assetAllocationState. run marks the state Loading, builds an update handler for
 * PortfolioAssetAllocationResponse, subscribes through the streaming dispatcher and then suspends
 * while it collects the flow. The first emission of any kind cancels timeoutJob, and every later
 * Error or Success response overwrites the state again.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioAssetAllocationResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

class AssetAllocationStream(
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<PortfolioAssetAllocationResponse>,
    private val timeoutJob: Job?,
    private val controller: PortfolioInsightsController,
) {
    suspend fun run() {
        controller.assetAllocationState.value = NetworkDataState.Loading

        val serializer = PortfolioAssetAllocationResponse::class.java
        val updateHandler =
            com.esotericsoftware.kryo.serializers.SharedSteps.streamingUpdateHandler(
                serializer,
                StreamingHandlerBindingModule.INSTANCE,
                handler.streamingDispatcher.json,
            )

        val flow =
            handler.streamingDispatcher
                .subscribeWithModel(
                    serviceRequestHandler = handler,
                    request = request,
                    handler = updateHandler,
                )

        flow.collect {
            // Cancelling a job that is already cancelled or finished has no further effect, so
            // repeating this on every emission changes nothing after the first.
            timeoutJob?.cancel()
            when (it) {
                is StreamingResponse.Error ->
                    if (handler.errorHandler != null && it.error?.isSessionExpiredOrMaintenance() == true) {
                        Dynatrace.reportError("Streaming network request error - LOGOUT", it.error)
                        handler.errorHandler?.invoke(it.error)
                    } else {
                        if (it.error != null) {
                            com.esotericsoftware.kryo.serializers.SharedSteps.reportStreamingError(
                                "Streaming network request error - ",
                                request.path,
                                it.error,
                            )
                        }
                        // it.error may be null here, which gives an Error state with no error
                        // object, and the report above is skipped in that case.
                        controller.assetAllocationState.value =
                            NetworkDataState.Error(it.error)
                    }

                is StreamingResponse.Success ->
                    controller.assetAllocationState.value =
                        NetworkDataState.Success(it.data)
            }
        }
    }
}
