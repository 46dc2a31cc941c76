/*
 * Starts the streaming hotspot-summary request. It first sets statisticsState to Loading and
 * passes Loading through processWithDefaults into updateSummary. It then subscribes through the
 * dispatcher and hands each streamed response to a SummaryResponseCollector. The call suspends
 * while that collection runs.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.Job

internal suspend fun fetchSummaryRequest(
	handler: ServiceRequestHandler,
	request: StreamingServiceRequest<HotspotSummaryResponse>,
	timeoutJob: Job?,
	model: HotspotViewModel,
	iwNotation: String
) {
	model.statisticsState.value = NetworkDataState.Loading
	// Loading is also routed through updateSummary, so the summary sees the pending request as
	// well as statisticsState.
	NetworkDataState.Loading.processWithDefaults { model.updateSummary(it, iwNotation) }

	val updateHandler = SharedSteps.streamingUpdateHandler(
		HotspotSummaryResponse::class.java,
		StreamingHandlerBindingModule.INSTANCE,
		handler.streamingDispatcher.json
	)
	// timeoutJob goes to the collector, which cancels it on the first response of either kind.
	handler.streamingDispatcher.subscribeWithModel(handler, request, updateHandler).collect(
		SummaryResponseCollector(timeoutJob, handler, request, model, iwNotation)
	)
}
