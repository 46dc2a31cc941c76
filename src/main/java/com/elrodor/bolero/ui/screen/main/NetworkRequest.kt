/*
 * Sends one service request through the handler's normal dispatcher and decodes the reply: a
 * successful body as SettingsContactInfoMasterResponse, an error body as BoleroServiceError. Error
 * bodies, and bodies that fail to decode, go to the handler's errorHandler when one is set and the
 * error is a session-expiry or maintenance case. A MissingFieldException or any other unexpected
 * exception is logged and passed to the given exception handler with the view-model scope's
 * context. Cancellation is swallowed.
 */
package com.elrodor.bolero.ui.screen.main

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoMasterResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

internal suspend fun networkRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    viewModelScope: CoroutineScope,
) {
    try {
        NetworkDataState.Loading
        val response = serviceRequestHandler.normalDispatcher.request(request)
        val json = serviceRequestHandler.json
        // The body is read once as a string and used by both branches; a response without a body
        // throws here and lands in the outer generic catch.
        val responseBody = response.body!!.string()
        val statusCode = response.code
        if (response.isSuccessful) {
            // An empty successful body is decoded as an empty JSON object, so every response field
            // needs a default; otherwise MissingFieldException reaches the outer catch.
            if (responseBody.isEmpty()) {
                val successfulResponse = json.decodeFromString(SettingsContactInfoMasterResponse.serializer(), "{}")
                NetworkDataState.Success<SettingsContactInfoMasterResponse>(successfulResponse)
            } else {
                try {
                    val successfulResponse =
                        json.decodeFromString(SettingsContactInfoMasterResponse.serializer(), responseBody)
                    NetworkDataState.Success<SettingsContactInfoMasterResponse>(successfulResponse)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    reportDeserializationFailure(
                        serviceRequestHandler,
                        statusCode,
                        e,
                        "Deserialization failure success",
                        "\uD83D\uDCA3 Failed to deserialize success to SettingsContactInfoMasterResponse",
                    )
                }
            }
        } else {
            try {
                val serviceError = json.decodeFromString(BoleroServiceError.serializer(), responseBody)
                // A body without its own status takes the HTTP code; for example, a 503 reply
                // whose JSON lacks status ends up with status 503 before the session check.
                if (serviceError.status == null) {
                    serviceError.status = statusCode
                }
                // The shared errorHandler gets only session-expiry or maintenance errors, and only
                // when it is set; every other error stays on this request's error path.
                if (serviceRequestHandler.errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(serviceError)
                } else {
                    NetworkDataState.Error<BoleroServiceError?>(serviceError)
                }
            } catch (e: Exception) {
                reportDeserializationFailure(
                    serviceRequestHandler,
                    statusCode,
                    e,
                    "Deserialization failure error",
                    "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError",
                )
            }
        }
    } catch (e: MissingFieldException) {
        Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(viewModelScope.coroutineContext, e)
    } catch (e: CancellationException) {
        //Request was cancelled
    } catch (e: Exception) {
        Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(viewModelScope.coroutineContext, e)
    }
}

/**
 * Used by both decoding-failure paths: reports the exception to Dynatrace, logs it, then routes a
 * status-only error the same way a decoded service error is routed.
 */
private fun reportDeserializationFailure(
    serviceRequestHandler: ServiceRequestHandler,
    statusCode: Int, e: Exception,
    dynatraceMessage: String,
    timberMessage: String,
) {
    Dynatrace.reportError(dynatraceMessage, e)
    Timber.d(e, timberMessage)
    // The error carries the HTTP status. isSessionExpiredOrMaintenance decides
    // whether it goes to the shared handler.
    val serviceError = BoleroServiceError(status = statusCode)
    if (serviceRequestHandler.errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
        serviceRequestHandler.errorHandler?.invoke(serviceError)
    } else {
        NetworkDataState.Error<BoleroServiceError?>(serviceError)
    }
}
