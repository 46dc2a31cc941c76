/*
 * Runs one search request and turns its outcome into calls to onSearchResult or onSearchError
 * through NetworkDataState.processWithDefaults. The response body is read once, then decoded as a
 * SearchResponse when the response is successful and as a BoleroServiceError otherwise.
 * Session-expired or maintenance errors go to the handler's errorHandler instead, when one is set.
 * Cancellation ends the call silently, and other failures are passed to the given
 * CoroutineExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.search

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

internal suspend fun SearchViewModel.runSearchRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    coroutineExceptionHandler: CoroutineExceptionHandler,
    fetchScope: CoroutineScope,
    queryText: String
) {
    // Loading is processed before the network call, so whatever processWithDefaults does for
    // Loading happens before any result or error.
    NetworkDataState.Loading.processWithDefaults(
        onError = { onSearchError(it) },
        onSuccess = { onSearchResult(it, queryText) },
    )
    try {
        val response = serviceRequestHandler.normalDispatcher.request(request)
        val json = serviceRequestHandler.json
        // A null body throws here and reaches the outer generic catch; string() consumes the body,
        // so it is read only this once.
        val body = response.body!!.string()
        when (response.isSuccessful) {
            true -> {
                // This decode sits outside the inner try, so if "{}" lacks a required
                // SearchResponse field the MissingFieldException reaches the outer catch.
                if (body.isEmpty()) {
                    // An empty body is parsed as an empty object
                    NetworkDataState.Success(json.decodeFromString(SearchResponse.serializer(), "{}"))
                        .processWithDefaults(
                            onError = { onSearchError(it) },
                            onSuccess = { onSearchResult(it, queryText) },
                        )
                } else {
                    try {
                        NetworkDataState.Success(json.decodeFromString(SearchResponse.serializer(), body))
                            .processWithDefaults(
                                onError = { onSearchError(it) },
                                onSuccess = { onSearchResult(it, queryText) },
                            )
                    } catch (e: CancellationException) {
                        // Rethrown so the generic catch below does not report a cancelled call;
                        // the outer catch then ignores it.
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to SearchResponse")
                        // Only the HTTP code is known after a failed decode, so the error is built
                        // from response.code alone.
                        val error = BoleroServiceError(status = response.code)
                        // When a handler is set and the error is session-expired or maintenance,
                        // only the handler sees it; onSearchError does not run, so the result
                        // state is left unchanged.
                        if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            serviceRequestHandler.errorHandler?.invoke(error)
                        } else {
                            NetworkDataState.Error<SearchResponse>(error).processWithDefaults(
                                onError = { onSearchError(it) },
                                onSuccess = { onSearchResult(it, queryText) },
                            )
                        }
                    }
                }
            }
            false -> {
                try {
                    // A decoded error whose status is null on a 404 response ends up with status
                    // 404.
                    val error = json.decodeFromString(BoleroServiceError.serializer(), body).apply {
                        // Fall back to the HTTP status code
                        if (status == null) status = response.code
                    }
                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    } else {
                        NetworkDataState.Error<SearchResponse>(error).processWithDefaults(
                            onError = { onSearchError(it) },
                            onSuccess = { onSearchResult(it, queryText) },
                        )
                    }
                } catch (e: CancellationException) {
                    // Rethrown past the generic catch below, so a cancelled call is not reported
                    // as a deserialization failure.
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                    // Reached for an empty or non-JSON error body, for example on a 500 with an
                    // HTML page; the error then carries only status 500.
                    val error = BoleroServiceError(status = response.code)
                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    } else {
                        NetworkDataState.Error<SearchResponse>(error).processWithDefaults(
                            onError = { onSearchError(it) },
                            onSuccess = { onSearchResult(it, queryText) },
                        )
                    }
                }
            }
        }
    } catch (e: MissingFieldException) {
        // ⚠️ The request is not properly setup
        Timber.d(
            e,
            "\uD83D\uDCA3 A required parameter is null. Please double check the parameters."
        )
        // Passed to the handler with the fetch scope's context instead of being rethrown, so this
        // function returns normally.
        coroutineExceptionHandler.handleException(fetchScope.coroutineContext, e)
    } catch (e: CancellationException) {
        // Cancelled the call deliberately
    } catch (e: Exception) {
        // ⚠️ The endpoint is most likely non-existent.
        Timber.d(
            e,
            "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint."
        )
        // Also catches a null body and any failure thrown by the dispatcher's request.
        coroutineExceptionHandler.handleException(fetchScope.coroutineContext, e)
    }
}
