/*
 * Fetches search facets and publishes the result in the controller's facetsState.
 * facetsNetworkRequest sets Loading, dispatches the request and passes the response to
 * handleFacetsResponse, while thrown failures go to the supplied exception handler.
 * handleFacetsResponse decodes the body by HTTP outcome, and reportFacetsError either passes
 * session-expiry or maintenance errors to the shared error handler or stores them as Error.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.generic

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.search.SearchFacetsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

internal suspend fun SearchFilterDefaultController.facetsNetworkRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
) {
    facetsState.value = NetworkDataState.Loading
    try {
        val response = handler.normalDispatcher.request(request)
        handleFacetsResponse(handler, response)
    } catch (e: MissingFieldException) {
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: CancellationException) {
        // A cancelled request leaves the state untouched
    } catch (e: Exception) {
        // CancellationException extends IllegalStateException, so its clause must stay above this
        // one; otherwise a request cancelled by a newer account value would be published as Error.
        Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}

private fun SearchFilterDefaultController.handleFacetsResponse(
    handler: ServiceRequestHandler,
    response: Response,
) {
    val json = handler.json
    // Reads the whole body at once; a null body throws here, reaches the general catch in
    // facetsNetworkRequest and ends as Error(null).
    val responseString = response.body!!.string()
    val status = response.code

    if (response.isSuccessful) {
        if (responseString.isEmpty()) {
            // An empty success body is decoded as "{}", so SearchFacetsResponse takes its
            // defaults; a required field would raise MissingFieldException, which escapes to
            // facetsNetworkRequest.
            facetsState.value = NetworkDataState.Success(
                json.decodeFromString(SearchFacetsResponse.serializer(), "{}")
            )
            return
        }
        try {
            facetsState.value = NetworkDataState.Success(
                json.decodeFromString(SearchFacetsResponse.serializer(), responseString)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Dynatrace.reportError("Deserialization failure success", e)
            Timber.d(e, "💣 Failed to deserialize success to SearchFacetsResponse")
            // A success body that will not decode, e.g. a 200 with malformed JSON, is reported as
            // an error carrying status 200.
            reportFacetsError(handler, BoleroServiceError(status = status))
        }
        return
    }

    try {
        val error = json.decodeFromString(BoleroServiceError.serializer(), responseString)
        if (error.status == null) {
            // Falls back to the HTTP code, e.g. a 503 whose error body has no status ends with
            // status 503.
            error.status = status
        }
        reportFacetsError(handler, error)
    } catch (e: Exception) {
        Dynatrace.reportError("Deserialization failure error", e)
        Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
        reportFacetsError(handler, BoleroServiceError(status = status))
    }
}

private fun SearchFilterDefaultController.reportFacetsError(
    handler: ServiceRequestHandler,
    error: BoleroServiceError,
) {
    // Session-expiry and maintenance errors go only to the shared handler, so facetsState keeps
    // its Loading value; every other error is stored.
    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
        handler.errorHandler?.invoke(error)
    } else {
        facetsState.value = NetworkDataState.Error(error)
    }
}
