/*
 * Requests one inbox page and routes the outcome through process to the view model's loading,
 * success and error actions, which update inboxState, pagination and inboxDocuments. Loading is
 * emitted first; then the body is read once and decoded as InboxResponse on HTTP success or as
 * BoleroServiceError otherwise. Session-expired or maintenance errors go to the handler's
 * errorHandler when one is set, instead of becoming an error state. Decoding failures fall back to
 * an error carrying the HTTP code, other exceptions go to the coroutine exception handler, and
 * cancellation is dropped silently.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.inbox.InboxResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

@Suppress("detekt:CyclomaticComplexMethod")
internal suspend fun CommunicationViewModel.requestInbox(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope
) {
    // loadingAction leaves an already shown page in place, so requesting a further page keeps the
    // current list visible.
    process(NetworkDataState.Loading, loadingAction(), successAction(), errorAction())

    // Passes the error to the forced error handler when it applies, otherwise emits it as an error state.
    suspend fun reportFallback(error: BoleroServiceError) {
        val forced = handler.errorHandler
        if (forced != null && error.isSessionExpiredOrMaintenance()) {
            forced.invoke(error)
        } else {
            process(NetworkDataState.Error(error), loadingAction(), successAction(), errorAction())
        }
    }

    try {
        val response = handler.normalDispatcher.request(request)

        val json = handler.json
        // A null body throws here and ends up in the generic catch at the bottom, reaching the
        // exception handler.
        val body = response.body!!.string()
        if (response.isSuccessful) {
            // Success
            if (body.isEmpty()) {
                // An empty success body is decoded as an empty object; if InboxResponse cannot be
                // built from defaults, the MissingFieldException is not caught by an inner try and
                // reaches the outer handler.
                val data = json.decodeFromString(InboxResponse.serializer(), "{}")
                process(NetworkDataState.Success(data), loadingAction(), successAction(), errorAction())
            } else {
                try {
                    val data = json.decodeFromString(InboxResponse.serializer(), body)
                    process(NetworkDataState.Success(data), loadingAction(), successAction(), errorAction())
                } catch (e: CancellationException) {
                    // Cancellation is handled by the outer catch.
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to InboxResponse")
                    // The fallback error only carries the HTTP code, e.g. status 200 when a
                    // success body could not be parsed.
                    reportFallback(BoleroServiceError(status = response.code))
                }
            }
        } else {
            // Process error
            try {
                val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                // An error body without a status takes the HTTP code, so a 500 response with no
                // status field yields status 500.
                if (error.status == null) error.status = response.code

                // Same routing as reportFallback, applied to the decoded error.
                val forced = handler.errorHandler
                if (forced != null && error.isSessionExpiredOrMaintenance()) {
                    forced.invoke(error)
                } else {
                    process(NetworkDataState.Error(error), loadingAction(), successAction(), errorAction())
                }
            } catch (e: CancellationException) {
                // Cancellation is handled by the outer catch.
                throw e
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                // Unparseable error bodies become an error carrying only the HTTP code, e.g. 404.
                reportFallback(BoleroServiceError(status = response.code))
            }
        }
    } catch (e: MissingFieldException) {
        // Reached mainly from decoding the empty success body, since the other decodes have their
        // own catches.
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (_: CancellationException) {
        // Silent catch -> If the job is cancelled we don't want to continue doing anything else.
    } catch (e: Exception) {
        // Covers failures outside decoding, such as the dispatcher throwing or a null body.
        Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}

/** Runs the step of the inbox that matches the state: loading, the received page, or the error. */
private suspend fun <T> process(
    state: NetworkDataState<T>,
    loading: suspend () -> Unit,
    success: suspend (T) -> Unit,
    error: suspend (BoleroServiceError?) -> Unit,
) {
    // Only one action runs per call, chosen by the concrete state type.
    when (state) {
        is NetworkDataState.Loading -> loading()
        is NetworkDataState.Success -> success(state.data)
        is NetworkDataState.Error -> error(state.error)
    }
}

/** Loading is shown only while no page is shown yet. */
private fun CommunicationViewModel.loadingAction(): suspend () -> Unit = {
    if (inboxState !is NetworkDataState.Success<*>) updateInboxState(NetworkDataState.Loading)
}

/** A received page is added to the documents shown; fewer than 20 rows marks the last page. */
private fun CommunicationViewModel.successAction(): suspend (InboxResponse) -> Unit = { response ->
    pagination = PaginationState.Index(pagination.page, response.items.size < 20, false)
    inboxDocuments.addAll(response.items)
    updateInboxState(NetworkDataState.Success(response))
}

/**
 * Replaces inboxState with the error; inboxDocuments and pagination keep their values.
 */
private fun CommunicationViewModel.errorAction(): suspend (BoleroServiceError?) -> Unit = { error ->
    updateInboxState(NetworkDataState.Error<InboxResponse>(error))
}
