/*
 * Runs the read-all-inbox request and turns its outcome into inbox states. Loading is published
 * first, then the body is decoded as a BoleroServiceError or an InboxItemResponse, and each state
 * goes through publish. Failures escaping the inner handlers go to the supplied exception handler
 * with the scope's context.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.inbox.InboxItemResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

internal suspend fun CommunicationViewModel.performInboxReadRequest(
    ourServiceRequestHandler: ServiceRequestHandler,
    readAllInboxRequest: NormalServiceRequest<*>,
    networkRequestExceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    onComplete: () -> Unit,
) {
    // Updates the inbox state before processWithDefaults runs, then routes a success to
    // onInboxItemRead with onComplete; errors get an empty handler.
    suspend fun publish(state: NetworkDataState<InboxItemResponse>) {
        updateInboxState(state)
        state.processWithDefaults<InboxItemResponse>(
            onError = {},
            onSuccess = {
                onInboxItemRead(inboxItemResponse = it, onComplete = onComplete)
            },
        )
    }

    // Session-expired or maintenance errors go to errorHandler when one is set; everything else
    // becomes an Error state.
    suspend fun handleServiceError(error: BoleroServiceError) {
        val errorHandler = ourServiceRequestHandler.errorHandler
        if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
            errorHandler.invoke(error)
        } else {
            publish(NetworkDataState.Error(error))
        }
    }

    publish(NetworkDataState.Loading)

    try {
        val response = ourServiceRequestHandler.normalDispatcher.request(readAllInboxRequest)
        val json = ourServiceRequestHandler.json
        // A null body throws here and reaches the generic catch; the body is read once, before the
        // status check, so both branches share it.
        val body = response.body!!.string()
        if (!response.isSuccessful) {
            // Failures while handling the decoded error are reported as deserialization failures too
            try {
                val error = json.decodeFromString<BoleroServiceError>(body).apply {
                    // A status from the payload is kept; only a missing one takes the HTTP code,
                    // e.g. a 503 with no JSON status gets 503.
                    if (status == null) status = response.code
                }
                handleServiceError(error)
            } catch (serializationException: Exception) {
                Dynatrace.reportError("Deserialization failure error", serializationException)
                Timber.d(serializationException, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                handleServiceError(BoleroServiceError(status = response.code))
            }
            return
        }

        // An empty successful body decodes from an empty JSON object, relying on field defaults; a
        // required field throws MissingFieldException, caught by the outer handler.
        if (body.isEmpty()) {
            val result: InboxItemResponse = json.decodeFromString<InboxItemResponse>("{}")
            publish(NetworkDataState.Success(result))
            return
        }

        try {
            val result: InboxItemResponse = json.decodeFromString<InboxItemResponse>(body)
            publish(NetworkDataState.Success(result))
        } catch (e: CancellationException) {
            // Ignore cancellation
        } catch (serializationException: Exception) {
            Dynatrace.reportError("Deserialization failure success", serializationException)
            Timber.d(serializationException, "\uD83D\uDCA3 Failed to deserialize success to InboxItemResponse")
            // A 2xx response whose body cannot be decoded still becomes a service error carrying
            // the HTTP code.
            handleServiceError(BoleroServiceError(status = response.code))
        }
    } catch (e: MissingFieldException) {
        Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
        networkRequestExceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: CancellationException) {
        // Ignore cancellation
    } catch (e: Exception) {
        Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
        networkRequestExceptionHandler.handleException(scope.coroutineContext, e)
    }
}
