/*
 * Starts the streaming supplemental-data request by setting reportState to Loading. A
 * SupplementalDataResponseCollector then collects each response from the dispatcher's subscription
 * and writes Success or Error into reportState. Unlike the summary request, nothing here goes
 * through processWithDefaults.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSupplementalDataResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

internal suspend fun fetchSupplementalDataRequest(
	handler: ServiceRequestHandler,
	request: StreamingServiceRequest<HotspotSupplementalDataResponse>,
	timeoutJob: Job?,
	model: HotspotViewModel
) {
	model.reportState.value = NetworkDataState.Loading

	val updateHandler = SharedSteps.streamingUpdateHandler(
		HotspotSupplementalDataResponse::class.java,
		StreamingHandlerBindingModule.INSTANCE,
		handler.streamingDispatcher.json
	)
	// Suspends until the subscription flow completes; the collector cancels timeoutJob on any
	// response.
	handler.streamingDispatcher.subscribeWithModel(handler, request, updateHandler).collect(
		SupplementalDataResponseCollector(
			timeoutJob,
			handler,
			request,
			model
		)
	)
}
