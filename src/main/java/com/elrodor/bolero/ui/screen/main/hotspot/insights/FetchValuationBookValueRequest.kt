/*
 * Requests the hotspot valuation book value once and turns the HTTP outcome into a
 * NetworkDataState for the controller. Loading is published first, then Success, Error, or nothing
 * more when a session-expired or maintenance error goes to the request handler's shared
 * errorHandler. Every published state first goes through processWithDefaults with a callback that
 * stamps controller.lastUpdated. Failures outside the inner decoding blocks go to the supplied
 * exceptionHandler, and cancellation ends the call silently.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.hotspot.HotspotValuationResponse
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

suspend fun fetchValuationBookValueRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    controller: HotspotInsightsController,
) {
    // Stores the current wall-clock time in epoch milliseconds; it is the onSuccess callback given
    // to processWithDefaults for every state below.
    val successCallback: suspend (HotspotValuationResponse) -> Unit = {
        controller.lastUpdated.value = Calendar.getInstance().time.time
    }
    val loading = NetworkDataState.Loading
    loading.processWithDefaults(onSuccess = successCallback)
    controller.setValuationBookValueState(loading)

    try {
        val response = serviceRequestHandler.normalDispatcher.request(request)
        val json = serviceRequestHandler.json
        // A null body becomes an empty string, so both branches work on a non-null string;
        // string() consumes the body, so it is read only here.
        val responseBody = response.body?.string().orEmpty()

        if (response.isSuccessful) {
            if (responseBody.isNotEmpty()) {
                try {
                    val result = NetworkDataState.Success(
                        json.decodeFromString<HotspotValuationResponse>(responseBody),
                    )
                    result.processWithDefaults(onSuccess = successCallback)
                    controller.setValuationBookValueState(result)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to HotspotValuationResponse")
                    // The body could not be parsed, so the error carries only the HTTP status
                    // code.
                    val error = BoleroServiceError(status = response.code)
                    val errorHandler = serviceRequestHandler.errorHandler

                    // When the shared handler takes a session-expired or maintenance error, no
                    // Error state is set and the controller keeps showing Loading.
                    if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        errorHandler.invoke(error)
                    } else {
                        val state = NetworkDataState.Error<HotspotValuationResponse>(error)
                        state.processWithDefaults(onSuccess = successCallback)
                        controller.setValuationBookValueState(state)
                    }
                }
            } else {
                // An empty successful body is decoded from "{}" so the Success holds default
                // values; if that decode throws, the outer catches handle it.
                val result = NetworkDataState.Success(
                    json.decodeFromString<HotspotValuationResponse>("{}"),
                )
                result.processWithDefaults(onSuccess = successCallback)
                controller.setValuationBookValueState(result)
            }
        } else {
            try {
                val error = json.decodeFromString<BoleroServiceError>(responseBody)
                // An error body without a status falls back to the HTTP code, e.g. a 503 response
                // whose JSON has no status gets status 503.
                if (error.status == null) {
                    error.status = response.code
                }
                val errorHandler = serviceRequestHandler.errorHandler

                if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    errorHandler.invoke(error)
                } else {
                    val state = NetworkDataState.Error<HotspotValuationResponse>(error)
                    state.processWithDefaults(onSuccess = successCallback)
                    controller.setValuationBookValueState(state)
                }
            } catch (e: Exception) {
                // Covers error bodies that are empty or not valid BoleroServiceError JSON; the
                // status code alone decides what happens next.
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                val error = BoleroServiceError(status = response.code)
                val errorHandler = serviceRequestHandler.errorHandler

                if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    errorHandler.invoke(error)
                } else {
                    val state = NetworkDataState.Error<HotspotValuationResponse>(error)
                    state.processWithDefaults(onSuccess = successCallback)
                    controller.setValuationBookValueState(state)
                }
            }
        }
    } catch (e: MissingFieldException) {
        // A MissingFieldException that escapes the inner catches, for example from the "{}"
        // decode, is passed to exceptionHandler with the scope's context.
        Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: CancellationException) {
        // no-op
    } catch (e: Exception) {
        // Any other exception, such as one from the request call itself, is handled the same way;
        // cancellation, caught just above, publishes nothing.
        Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}
