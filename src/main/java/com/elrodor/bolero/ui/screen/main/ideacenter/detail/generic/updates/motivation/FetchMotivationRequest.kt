/*
 * Runs one motivation-detail request and feeds each outcome into the view model as page-part
 * state. run() publishes Loading, dispatches the request and hands the raw response to
 * handleResponse, which decodes either the success body or a service error. Each state it
 * publishes goes through toPageParts, so the view model receives a list of text page parts. Thrown
 * failures are forwarded to the shared exception handler. Session-expired or maintenance errors go
 * to the handler's global error callback instead of becoming view state.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.motivation

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationMotivationDetailResponse
import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import com.elrodor.bolero.data.model.responses.pagepart.PagePartType
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

class FetchMotivationRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<IdeaPublicationMotivationDetailResponse>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val model: IdeaDetailMotivationViewModel,
) {
    suspend fun run() {
        // This is published before dispatch. The errorHandler branches in handleResponse return
        // without another update, so on those paths the state stays Loading.
        model.updateState(toPageParts(NetworkDataState.Loading))
        try {
            val response = handler.normalDispatcher.request(request)
            this.handleResponse(response)
        } catch (e: CancellationException) {
            // Ignore cancellations
        } catch (missingField: MissingFieldException) {
            Timber.d(missingField, "💣 A required parameter is null. Please double check the parameters.")
            // Both failure branches pass the scope's context and the exception to the handler,
            // which logs it and publishes an Error with no service error.
            exceptionHandler.handleException(scope.coroutineContext, missingField)
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    private suspend fun handleResponse(response: Response) {
        // The body is read fully into a string once. A null body throws here, and that exception
        // ends up in run()'s generic Exception branch.
        val responseBody = response.body!!.string()
        if (response.isSuccessful) {
            if (responseBody.isEmpty()) {
                // An empty success body is decoded as an empty JSON object, so the response's
                // default values apply. This call sits outside the try below, so a missing
                // required field propagates to run()'s MissingFieldException branch.
                val data = handler.json.decodeFromString(IdeaPublicationMotivationDetailResponse.serializer(), "{}")
                model.updateState(toPageParts(NetworkDataState.Success(data)))
                return
            }

            try {
                val data = handler.json.decodeFromString(IdeaPublicationMotivationDetailResponse.serializer(), responseBody)
                model.updateState(toPageParts(NetworkDataState.Success(data)))
            } catch (e: CancellationException) {
                // Cancellation is handled by the caller
                throw e
            } catch (ex: Exception) {
                Dynatrace.reportError("Deserialization failure success", ex)
                Timber.d(ex, "💣 Failed to deserialize success to IdeaPublicationMotivationDetailResponse")
                val error = BoleroServiceError(status = response.code)
                // Session-expired or maintenance errors go to the global callback, but only when
                // one is set, and then skip the view state.
                if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(error)
                    return
                }
                model.updateState(toPageParts(NetworkDataState.Error(error)))
            }
        } else {
            try {
                val error = handler.json.decodeFromString(BoleroServiceError.serializer(), responseBody)
                // Keeps a status taken from the body and otherwise falls back to the HTTP code;
                // for example, a 404 response whose body has no status gets 404.
                if (error.status == null) error.status = response.code
                if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(error)
                    return
                }
                model.updateState(toPageParts(NetworkDataState.Error(error)))
            } catch (ex: Exception) {
                Dynatrace.reportError("Deserialization failure error", ex)
                Timber.d(ex, "💣 Failed to deserialize error to BoleroServiceError")
                // An unparsable error body still yields an error, built from the HTTP status
                // alone, and it goes through the same session-expired check.
                val error = BoleroServiceError(status = response.code)
                if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(error)
                    return
                }
                model.updateState(toPageParts(NetworkDataState.Error(error)))
            }
        }
    }

    // Maps the motivation detail to a single text page part.
    private suspend fun toPageParts(
        state: NetworkDataState<IdeaPublicationMotivationDetailResponse>,
    ): NetworkDataState<List<PagePartResponse>> =
        transform(state) { response: IdeaPublicationMotivationDetailResponse ->
            listOf(
                PagePartResponse(
                    PagePartType.TEXT.value,
                    PagePartResponse.Attributes(
                        content = response.motivationText
                    )
                )
            )
        }
}
