/*
 * Performs one news request and turns its outcome into the view model's news state. The state is
 * set to Loading first, then the response is read: a successful body is decoded to
 * NewsArticlesResponse, and a failed response's body is decoded as a BoleroServiceError.
 * Session-expiry or maintenance errors go to the request handler's errorHandler when one is set,
 * and other errors become an Error state. Exceptions from the request, from reading the body or
 * from the empty-body decode go to the outer catches, which log them and pass them to the given
 * exception handler.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

suspend fun fetchNewsRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    vm: HotspotViewModel
) {
    // Every path below replaces this Loading state except cancellation, which leaves it at
    // Loading.
    vm.setNewsState(NetworkDataState.Loading)
    try {
        val response = serviceRequestHandler.normalDispatcher.request(request)
        // A null body becomes an empty string, so the empty check below covers both a missing body
        // and an empty one.
        val body = response.body?.string().orEmpty()
        val success = response.isSuccessful
        // The HTTP code is kept so that errors built from unparseable bodies still carry a status.
        val errorStatus = response.code

        when {
            success -> {
                // An empty successful body still gives Success, decoded from an empty JSON object
                // so every field takes its default; a field without a default throws
                // MissingFieldException, which reaches the outer catch.
                if (body.isEmpty()) {
                    vm.setNewsState(
                        NetworkDataState.Success(
                            serviceRequestHandler.json.decodeFromString<NewsArticlesResponse>(
                                "{}"
                            )
                        )
                    )
                } else {
                    try {
                        val response = serviceRequestHandler.json
                            .decodeFromString<NewsArticlesResponse>(body)
                        vm.setNewsState(NetworkDataState.Success(response))
                    } catch (e: CancellationException) {
                        // Cancellation during decoding returns without touching the state.
                        return
                    } catch (e: Exception) {
                        val message = "Failed to deserialize success to NewsArticlesResponse"
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(
                            e,
                            "💣 $message"
                        )
                        // 11 marks a response body that could not be parsed
                        val boleroException =
                            BoleroServiceError(status = errorStatus)
                        // Only errors reporting session expiry or maintenance are diverted, and
                        // only when an errorHandler exists; otherwise the error is shown through
                        // the view model, e.g. a 200 response with a malformed body becomes an
                        // Error with status 200.
                        if (serviceRequestHandler.errorHandler != null && boleroException.isSessionExpiredOrMaintenance()) {
                            serviceRequestHandler.errorHandler?.invoke(boleroException)
                        } else {
                            vm.setNewsState(
                                NetworkDataState.Error(
                                    boleroException
                                )
                            )
                        }
                        return
                    }
                }
            }

            else -> {
                try {
                    val boleroServiceError = serviceRequestHandler.json
                        .decodeFromString<BoleroServiceError>(body)
                    // A decoded error keeps its own status and only takes the HTTP code when it
                    // has none, e.g. a 503 response whose body has no status yields status 503.
                    if (boleroServiceError.status == null) boleroServiceError.status = errorStatus
                    // The same diversion rule as for success bodies applies to decoded error
                    // bodies.
                    if (serviceRequestHandler.errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(boleroServiceError)
                    } else {
                        vm.setNewsState(
                            NetworkDataState.Error(
                                boleroServiceError
                            )
                        )
                    }
                } catch (e: Exception) {
                    // A failed response whose body is not a BoleroServiceError becomes a service error
                    // with the HTTP status.
                    val message = "Failed to deserialize error to BoleroServiceError"
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(
                        e,
                        "💣 $message"
                    )
                    // 11 marks a response body that could not be parsed
                    val boleroException =
                        BoleroServiceError(status = errorStatus)
                    if (serviceRequestHandler.errorHandler != null && boleroException.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(boleroException)
                    } else {
                        vm.setNewsState(
                            NetworkDataState.Error(
                                boleroException
                            )
                        )
                    }
                    return
                }
            }
        }
    } catch (e: MissingFieldException) {
        Timber.d(
            e,
            "💣 A required parameter is null. Please double check the parameters."
        )
        // The exception is handed directly to the handler with the scope's context instead of
        // being rethrown, so it does not propagate out of this function.
        exceptionHandler.handleException(
            scope.coroutineContext,
            e
        )
    } catch (e: CancellationException) {
        //ignore
    } catch (e: Exception) {
        Timber.d(
            e,
            "💣 This endpoint is most likely non-existent. Please double check the endpoint."
        )
        // Any other exception from the request or from reading the body takes the same path.
        exceptionHandler.handleException(
            scope.coroutineContext,
            e
        )
    }
}
