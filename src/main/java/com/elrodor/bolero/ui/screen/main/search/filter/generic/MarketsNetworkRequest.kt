/*
 * Fetches search facets but keeps only their market list, which it publishes in the controller's
 * marketsState. The flow mirrors the facets request: marketsNetworkRequest sets Loading,
 * dispatches and hands the response to handleMarketsResponse, and thrown failures go to the
 * supplied exception handler. Each state is first built for SearchFacetsResponse and then retyped
 * with transform, which maps the response to marketFacets. reportMarketsError sends session-expiry
 * or maintenance errors to the shared handler and stores any other error.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.generic

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.search.SearchFacetsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

internal suspend fun SearchFilterDefaultController.marketsNetworkRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
) {
    // The explicit SearchFacetsResponse type gives transform the source type its marketFacets
    // lambda expects.
    val loading: NetworkDataState<SearchFacetsResponse> = NetworkDataState.Loading
    marketsState.value = loading.transform { facets -> facets.marketFacets }
    try {
        val response = handler.normalDispatcher.request(request)
        handleMarketsResponse(handler, response)
    } catch (e: MissingFieldException) {
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: CancellationException) {
        // A cancelled request leaves the state untouched
    } catch (e: Exception) {
        // This clause sits below the CancellationException clause, which an IllegalStateException
        // subclass would otherwise fall into, so a superseded request is not published as Error.
        Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}

private suspend fun SearchFilterDefaultController.handleMarketsResponse(
    handler: ServiceRequestHandler,
    response: Response,
) {
    val json = handler.json
    // A null body throws here and ends in the general catch of marketsNetworkRequest as an Error
    // with no service error.
    val responseString = response.body!!.string()
    val status = response.code

    if (response.isSuccessful) {
        if (responseString.isEmpty()) {
            // An empty success body decodes as "{}", so the market list comes from
            // SearchFacetsResponse defaults.
            marketsState.value = NetworkDataState.Success(
                json.decodeFromString(SearchFacetsResponse.serializer(), "{}")
            ).transform { facets -> facets.marketFacets }
            return
        }
        try {
            marketsState.value = NetworkDataState.Success(
                json.decodeFromString(SearchFacetsResponse.serializer(), responseString)
            ).transform { facets -> facets.marketFacets }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Dynatrace.reportError("Deserialization failure success", e)
            Timber.d(e, "💣 Failed to deserialize success to SearchFacetsResponse")
            // A success body that fails to decode, e.g. a 200 with malformed JSON, is reported
            // with status 200.
            reportMarketsError(handler, BoleroServiceError(status = status))
        }
        return
    }

    try {
        val error = json.decodeFromString(BoleroServiceError.serializer(), responseString)
        if (error.status == null) {
            // Uses the HTTP code when the error body omits status, e.g. a 404 body without status
            // yields 404.
            error.status = status
        }
        reportMarketsError(handler, error)
    } catch (e: Exception) {
        Dynatrace.reportError("Deserialization failure error", e)
        Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
        reportMarketsError(handler, BoleroServiceError(status = status))
    }
}

private suspend fun SearchFilterDefaultController.reportMarketsError(
    handler: ServiceRequestHandler,
    error: BoleroServiceError,
) {
    // For session-expiry or maintenance errors marketsState is not written and keeps Loading.
    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
        handler.errorHandler?.invoke(error)
    } else {
        marketsState.value = NetworkDataState.Error<SearchFacetsResponse>(error)
            .transform { facets -> facets.marketFacets }
    }
}
