/*
 * Fetches dividend earnings once and reports each stage to the controller as a NetworkDataState:
 * Loading first, then Success or Error. A successful body is decoded into
 * HotspotDividendEarningsResponse, and a failed one into BoleroServiceError. When decoding fails,
 * a fallback error holding the HTTP status is built instead. Session-expired or maintenance errors
 * go to the handler's errorHandler, when one is set, instead of to the controller. Exceptions
 * thrown by the request itself go to the given CoroutineExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDividendEarningsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

suspend fun CoroutineScope.fetchDividendEarningsRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    controller: HotspotInsightsController,
) {
    // Records the time of a successful load and hands every state to the controller.
    val onResult: suspend (NetworkDataState<HotspotDividendEarningsResponse>) -> Unit = { state ->
        state.processWithDefaults {
            // Calendar.getInstance().time.time is the current time in epoch milliseconds.
            controller.dividendEarningsLastUpdated.value = Calendar.getInstance().time.time
        }
        controller.setDividendEarningsState(state)
    }

    // If anything below throws, no later state is sent from here, and only the exception handler
    // sees the failure.
    onResult(NetworkDataState.Loading)
    try {
        val response = serviceRequestHandler.normalDispatcher.request(request)
        val json = serviceRequestHandler.json
        // A missing body becomes an empty string, so both branches can test a single value.
        val body = response.body?.string().orEmpty()
        if (response.isSuccessful) {
            // An empty success body is decoded as "{}", so fields take their defaults. This decode
            // sits outside the inner try, so a MissingFieldException reaches the outer catch.
            if (body.isEmpty()) {
                onResult(
                    NetworkDataState.Success(
                        json.decodeFromString(HotspotDividendEarningsResponse.serializer(), "{}")
                    )
                )
                return
            }
            try {
                onResult(
                    NetworkDataState.Success(
                        json.decodeFromString(HotspotDividendEarningsResponse.serializer(), body)
                    )
                )
            } catch (ce: CancellationException) {
                // Cancellation is rethrown so the generic catch below does not turn it into an
                // Error state.
                throw ce
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure success", e)
                Timber.d(e, "💣 Failed to deserialize success to HotspotDividendEarningsResponse")
                // Fallback error carrying the HTTP status code.
                val error = BoleroServiceError(status = response.code)
                // The null check comes first, so without an errorHandler even session or
                // maintenance errors reach the controller as a normal Error.
                if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(error)
                    return
                }
                onResult(NetworkDataState.Error(error))
            }
        } else {
            try {
                val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                // A status sent in the body is kept, and the HTTP code fills it only when it is
                // absent. For example, a body without a status on a 503 response gives status 503.
                if (error.status == null) {
                    error.status = response.code
                }
                if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(error)
                    return
                }
                onResult(NetworkDataState.Error(error))
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                // Fallback error carrying the HTTP status code.
                val error = BoleroServiceError(status = response.code)
                if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(error)
                    return
                }
                onResult(NetworkDataState.Error(error))
            }
        }
    } catch (e: MissingFieldException) {
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        // The failure goes to the handler with this scope's context, not to the controller.
        exceptionHandler.handleException(this.coroutineContext, e)
    } catch (ce: CancellationException) {
        // Cancellation is ignored.
    } catch (e: Exception) {
        Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(this.coroutineContext, e)
    }
}
