/*
 * Sends one request through the handler's normal dispatcher and sorts the reply into success,
 * service error or failure. A successful body is decoded as InboxItemResponse, with an empty body
 * decoded as an empty JSON object, and a failed body is decoded as BoleroServiceError.
 * Session-expiry or maintenance errors go to the handler's errorHandler when one is set.
 * Missing-field and other exceptions are logged and passed to the supplied exceptionHandler with
 * the scope's context, while cancellation is rethrown.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.document

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.inbox.InboxItemResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException

import timber.log.Timber

// The request states are built but not delivered anywhere; only the error handler
// and the exception handler act on the outcome.
internal suspend fun ServiceRequestHandler.updateReadStatusRequest(
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
) {
    try {
        NetworkDataState.Loading
        val requestResult = this.normalDispatcher
            .request(
                request = request,
            )
        // The body is read once for both branches; the !! throws NullPointerException on a missing
        // body, which the outer generic catch hands to exceptionHandler.
        val jsonResponse = requestResult.body!!.string()
        if (requestResult.isSuccessful) {
            if (jsonResponse.isEmpty()) {
                // Decoding "{}" succeeds only while every InboxItemResponse field has a default;
                // otherwise MissingFieldException escapes this branch and reaches the outer catch.
                val response = json.decodeFromString(InboxItemResponse.serializer(), "{}")
                NetworkDataState.Success(response)
            } else {
                try {
                    val response = json.decodeFromString(InboxItemResponse.serializer(), jsonResponse)
                    NetworkDataState.Success(response)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to InboxItemResponse")
                    // Only the HTTP code is known here; for example, a 200 reply whose body fails
                    // to decode yields BoleroServiceError(status = 200).
                    val boleroServiceError = BoleroServiceError(status = requestResult.code)
                    if (errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance()) {
                        errorHandler?.invoke(boleroServiceError)
                    } else {
                        NetworkDataState.Error<InboxItemResponse>(
                            boleroServiceError,
                        )
                    }
                }
            }
        } else {
            try {
                val boleroServiceError =
                    json.decodeFromString(BoleroServiceError.serializer(), jsonResponse)
                // A decoded error without a status falls back to the HTTP code; for example, a 503
                // reply whose JSON lacks status gets status 503.
                if (boleroServiceError.status == null) {
                    boleroServiceError.status = requestResult.code
                }

                when {
                    // The errorHandler receives the error only when it exists and the error counts
                    // as session expiry or maintenance; otherwise an Error state is built.
                    errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance() -> {
                        errorHandler?.invoke(boleroServiceError)
                    }

                    else -> {
                        NetworkDataState.Error<InboxItemResponse>(
                            boleroServiceError,
                        )
                    }
                }
            } catch (e: Exception) {
                // Any decode failure of the error body, including MissingFieldException, is caught
                // here, so it never reaches the outer MissingFieldException branch.
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                val boleroServiceError = BoleroServiceError(status = requestResult.code)
                if (errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance()) {
                    errorHandler?.invoke(boleroServiceError)
                } else {
                    NetworkDataState.Error<InboxItemResponse>(
                        boleroServiceError,
                    )
                }
            }
        }
    } catch (missingFieldException: MissingFieldException) {
        Timber.d(
            missingFieldException,
            "💣 A required parameter is null. Please double check the parameters.",
        )
        // The exception is reported rather than rethrown, so the caller's coroutine continues
        // normally after this function returns.
        exceptionHandler.handleException(scope.coroutineContext, missingFieldException)
    } catch (cancellationException: CancellationException) {
        // Cancellation ends the request without reporting it.
        throw cancellationException
    } catch (ex: Exception) {
        // This catches exceptions from the dispatcher call and from the missing-body case; they
        // are handed to exceptionHandler instead of propagating.
        Timber.d(
            ex,
            "💣 This endpoint is most likely non-existent. Please double check the endpoint.",
        )
        exceptionHandler.handleException(scope.coroutineContext, ex)
    }
}
