/*
 * Runs a watchlist reset request and publishes its outcome as NetworkDataState updates.
 * resetWatchlistRequest sets Loading and sends the request. It then decodes the body as a
 * WatchlistsOverviewResponse when the response is successful, or as a BoleroServiceError when it
 * is not. Each Success or Error state it builds is stored with setUpdateState and passed to
 * processWithDefaults, with resetWatchlistError and resetWatchlistSuccess as the callbacks.
 * handleServiceError is the shared exit for service errors and sends session-expiry or maintenance
 * errors to the request handler's errorHandler when one is set.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistsOverviewResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

internal suspend fun WatchlistDetailViewModel.resetWatchlistRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    coroutineScope: CoroutineScope,
) {
    // Loading is stored before dispatch, and the exception catches at the end never replace it, so
    // in those paths only exceptionHandler reacts.
    setUpdateState(NetworkDataState.Loading)
    NetworkDataState.Loading.processWithDefaults(this::resetWatchlistError, this::resetWatchlistSuccess)

    try {
        val networkResponse = serviceRequestHandler.normalDispatcher.request(request)
        // A null body throws here and reaches the generic Exception catch at the end, which hands
        // it to exceptionHandler instead of producing an Error state.
        val networkResponseBodyString = networkResponse.body!!.string()

        if (networkResponse.isSuccessful) {
            if (networkResponseBodyString.isEmpty()) {
                // An empty success body is treated as an empty JSON object
                val parsedBody = serviceRequestHandler.json.decodeFromString(WatchlistsOverviewResponse.serializer(), "{}")
                val result = NetworkDataState.Success(parsedBody)
                setUpdateState(result)
                result.processWithDefaults(this::resetWatchlistError, this::resetWatchlistSuccess)
                return
            }

            try {
                val parsedBody = serviceRequestHandler.json.decodeFromString(WatchlistsOverviewResponse.serializer(), networkResponseBodyString)
                val result = NetworkDataState.Success(parsedBody)
                setUpdateState(result)
                result.processWithDefaults(this::resetWatchlistError, this::resetWatchlistSuccess)
            } catch (exception: CancellationException) {
                // Cancellation is rethrown so the broad catch below does not report it as a
                // deserialization failure, and the outer CancellationException catch then ends the
                // call quietly.
                throw exception
            } catch (ex: Exception) {
                Dynatrace.reportError("Deserialization failure success", ex)
                Timber.d(ex, "\uD83D\uDCA3 Failed to deserialize success to WatchlistsOverviewResponse")
                // An unreadable success body becomes an error carrying only the HTTP code, so a
                // 200 with malformed JSON becomes BoleroServiceError(status = 200).
                handleServiceError(serviceRequestHandler, BoleroServiceError(status = networkResponse.code))
            }
            // Returning here keeps a successful response from also being parsed as an error body.
            return
        }

        try {
            val error = serviceRequestHandler.json.decodeFromString(BoleroServiceError.serializer(), networkResponseBodyString).apply {
                // A status sent in the error body takes priority, and the HTTP code is only a
                // fallback, so a 500 whose body lacks a status gets status 500.
                if (this.status == null) {
                    this.status = networkResponse.code
                }
            }
            handleServiceError(serviceRequestHandler, error)
        } catch (ex: Exception) {
            Dynatrace.reportError("Deserialization failure error", ex)
            Timber.d(ex, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
            handleServiceError(serviceRequestHandler, BoleroServiceError(status = networkResponse.code))
        }
    } catch (exception: MissingFieldException) { // Serialization topic -> query body parameters, default values
        Timber.d(exception, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(coroutineScope.coroutineContext, exception)
    } catch (exception: CancellationException) { // Coroutine cancelled, no need to propagate
        // We don't need log here
        return
    } catch (exception: Exception) {
        Timber.d(exception, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(coroutineScope.coroutineContext, exception)
    }
}

/**
 * A session-expired or maintenance error goes only to errorHandler when one exists, and the update
 * state is left unchanged. Any other error, or that same error when there is no errorHandler, is
 * stored as an Error state and then processed.
 */
private suspend fun WatchlistDetailViewModel.handleServiceError(serviceRequestHandler: ServiceRequestHandler, serviceError: BoleroServiceError) {
    val errorHandler = serviceRequestHandler.errorHandler
    if (errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
        errorHandler(serviceError)
        return
    }

    val errorState = NetworkDataState.Error<WatchlistsOverviewResponse>(serviceError)
    setUpdateState(errorState)
    errorState.processWithDefaults(this::resetWatchlistError, this::resetWatchlistSuccess)
}
