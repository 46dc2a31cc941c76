/*
 * Turns each streamed hotspot-summary response into a NetworkDataState, stores it in
 * statisticsState, and feeds it through processWithDefaults into updateSummary with iwNotation.
 * Every emission first cancels the pending timeout job. When an error handler is set,
 * session-expired or maintenance errors are reported and passed to that handler, and
 * statisticsState is left unchanged.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

internal class SummaryResponseCollector(
	private val timeoutJob: Job?,
	private val handler: ServiceRequestHandler,
	private val request: StreamingServiceRequest<*>,
	private val model: HotspotViewModel,
	private val iwNotation: String
) : FlowCollector<StreamingResponse<HotspotSummaryResponse>> {
	override suspend fun emit(value: StreamingResponse<HotspotSummaryResponse>) {
		// Runs on every emission, error or success, so the timeout stops once any response
		// arrives.
		timeoutJob?.cancel()
		when (value) {
			is StreamingResponse.Error -> {
				val error = value.error
				if (handler.errorHandler != null) {
					// Session-level errors are handed to the handler instead of updating the state
					if (error?.isSessionExpiredOrMaintenance() == true) {
						Dynatrace.reportError("Streaming network request error - LOGOUT", error)
						handler.errorHandler?.invoke(error)
						return
					}
				}
				// A null error skips reporting but still produces an Error state with a null
				// cause.
				if (error != null) {
					SharedSteps.reportStreamingError("Streaming network request error - ", request.path, error)
				}
				val error1 = NetworkDataState.Error<HotspotSummaryResponse>(error)
				model.statisticsState.value = error1
				// The state is stored before processing, so updateSummary runs when
				// statisticsState already holds the error.
				error1.processWithDefaults { model.updateSummary(it, iwNotation) }
			}

			is StreamingResponse.Success -> {
				val state = NetworkDataState.Success<HotspotSummaryResponse>(data = value.data)
				model.statisticsState.value = state
				state.processWithDefaults { model.updateSummary(it, iwNotation) }
			}
		}
	}
}
