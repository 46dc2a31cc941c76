/*
 * Maps each streamed supplemental-data response into reportState: Success carries the data, and
 * Error carries the error, which may be null. Every emission first cancels the optional timeout
 * job. When handler.errorHandler is set, session-expired or maintenance errors are reported and
 * passed to it, and the method returns without touching reportState.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSupplementalDataResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

internal class SupplementalDataResponseCollector(
	private val timeoutJob: Job?,
	private val handler: ServiceRequestHandler,
	private val request: StreamingServiceRequest<*>,
	private val model: HotspotViewModel
) : FlowCollector<StreamingResponse<HotspotSupplementalDataResponse>> {
	override suspend fun emit(value: StreamingResponse<HotspotSupplementalDataResponse>) {
		timeoutJob?.cancel()
		when (value) {
			is StreamingResponse.Error -> {
				val error = value.error
				// Without an errorHandler, session errors fall through and are stored like any
				// other error.
				if (handler.errorHandler != null) {
					// Session-level errors are handed to the handler instead of updating the state
					if (error?.isSessionExpiredOrMaintenance() == true) {
						Dynatrace.reportError("Streaming network request error - LOGOUT", error)
						handler.errorHandler?.invoke(error)
						return
					}
				}
				if (error != null) {
					SharedSteps.reportStreamingError("Streaming network request error - ", request.path, error)
				}
				// The error is only stored here; unlike the summary path, no processWithDefaults
				// step follows.
				model.reportState.value = NetworkDataState.Error<HotspotSupplementalDataResponse>(error)
			}

			is StreamingResponse.Success -> {
				model.reportState.value = NetworkDataState.Success<HotspotSupplementalDataResponse>(data = value.data)
			}
		}
	}
}
