/*
 * Loads the contact topics into topicsState. It sets Loading first, then sets Success or Error
 * once the response is decoded. A successful response is decoded into ContactTopicsResponse. A
 * failed response is decoded as BoleroServiceError, and if that fails, an error holding only the
 * HTTP code is used. When the error is session-expired or maintenance and handler.errorHandler is
 * set, the error goes there instead of topicsState. Each state set here is also passed through
 * processWithDefaults with selectInitialTopic when an initial topic id is given.
 */
package com.elrodor.bolero.ui.screen.main.contact

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.help.contact.ContactTopicsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

internal suspend fun ContactMessageViewModel.requestTopicsRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    initial: String?,
) {
    // Clears any earlier result, so observers see Loading while the request runs.
    topicsState.value = NetworkDataState.Loading

    initial?.let { topic ->
        NetworkDataState.Loading.processWithDefaults { selectInitialTopic(topic, it) }
    }

    try {
        val response = handler.normalDispatcher.request(request)
        // The body is read once, before the status check, so both branches use the same text; a
        // missing body throws here and reaches the generic catch at the end.
        val payload = response.body!!.string()

        if (response.isSuccessful) {
            // The "{}" decode is not inside its own try, so a ContactTopicsResponse field without
            // a default raises MissingFieldException, which reaches the outer catch.
            if (payload.isEmpty()) {
                // An empty body is decoded as an empty object.
                val successState = NetworkDataState.Success(
                    handler.json.decodeFromString(
                        ContactTopicsResponse.serializer(),
                        "{}",
                    )
                )
                topicsState.value = successState
                initial?.let { topic -> successState.processWithDefaults { selectInitialTopic(topic, it) } }
            } else {
                try {
                    val successState = NetworkDataState.Success(
                        handler.json.decodeFromString(
                            ContactTopicsResponse.serializer(),
                            payload,
                        )
                    )
                    topicsState.value = successState
                    initial?.let { topic -> successState.processWithDefaults { selectInitialTopic(topic, it) } }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to ContactTopicsResponse")
                    // Only the HTTP status is known here, e.g. a 200 whose body fails to decode
                    // becomes an error with status 200.
                    val error = BoleroServiceError(status = response.code)
                    // When the error goes to errorHandler, topicsState is not updated and stays
                    // Loading.
                    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                    } else {
                        val errorState = NetworkDataState.Error<ContactTopicsResponse>(error)
                        topicsState.value = errorState
                        initial?.let { topic -> errorState.processWithDefaults { selectInitialTopic(topic, it) } }
                    }
                }
            }
        } else {
            try {
                val deserializedResponse = handler.json.decodeFromString(
                    BoleroServiceError.serializer(),
                    payload,
                ).apply {
                    // A status in the body takes precedence; the HTTP code only fills a missing
                    // one, e.g. a 503 body without status gets 503.
                    if (status == null) status = response.code
                }
                if (handler.errorHandler != null && deserializedResponse.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(deserializedResponse)
                } else {
                    val errorState = NetworkDataState.Error<ContactTopicsResponse>(deserializedResponse)
                    topicsState.value = errorState
                    initial?.let { topic -> errorState.processWithDefaults { selectInitialTopic(topic, it) } }
                }
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                val error = BoleroServiceError(status = response.code)
                if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(error)
                } else {
                    val errorState = NetworkDataState.Error<ContactTopicsResponse>(error)
                    topicsState.value = errorState
                    initial?.let { topic -> errorState.processWithDefaults { selectInitialTopic(topic, it) } }
                }
            }
        }
    } catch (e: MissingFieldException) {
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: CancellationException) {
        // Cancellation ends the request silently.
    } catch (e: Exception) {
        // Failures such as a thrown request are passed to exceptionHandler with the scope's
        // context, and topicsState stays Loading.
        Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}
