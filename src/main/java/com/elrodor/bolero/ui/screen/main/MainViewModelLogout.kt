@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.authorization.LogoutRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.internal.UnitSerializer

internal suspend fun MainViewModel.runLogout(viewModelScope: CoroutineScope) {
    // Suspends until the session id flow emits, then uses only that first value.
    val sessionId = sessionProvider.session.first()
    val request = LogoutRequest(sessionId)
    val connector = this.serviceRequestHandler

    // Logs the failure. It gets uncaught errors from the launched request and is also called
    // directly from the catch blocks below.
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        timber.log.Timber.d(throwable, "NetworkRequest failed")
        viewModelScope.launch {
        }
    }

    // Runs in the given scope, so this function returns before the request finishes.
    viewModelScope.launch(coroutineExceptionHandler) {

        // MissingFieldException and cancellation are caught before the general Exception clause,
        // so cancellation is never logged or passed to the handler.
        try {
            NetworkDataState.Loading
            val rawResponse = connector.normalDispatcher.request(request)
            // The body is read once into a string. The status code is kept for errors without a
            // usable body.
            val rawBody = rawResponse.body!!.string()
            val statusCode = rawResponse.code
            if (rawResponse.isSuccessful) {
                if (rawBody.isEmpty()) {
                    // An empty success body is replaced with "{}" so decoding to Unit has JSON
                    // input.
                    NetworkDataState.Success(connector.json.decodeFromString(UnitSerializer, "{}"))
                } else {
                    try {
                        val castedBody = connector.json.decodeFromString(UnitSerializer, rawBody)
                        NetworkDataState.Success(castedBody)
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        timber.log.Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to Unit")
                        val error = BoleroServiceError(status = statusCode)
                        // Only session-expired or maintenance errors go to errorHandler, and only
                        // when one is set.
                        if (connector.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            connector.errorHandler?.invoke(error)
                        } else {
                            NetworkDataState.Error<Unit>(error)
                        }
                    }
                }
            } else {

                try {
                    val castedBody = connector.json.decodeFromString(BoleroServiceError.serializer(), rawBody)
                    // An error body without a status takes the HTTP status code.
                    if (castedBody.status == null) castedBody.status = statusCode
                    if (connector.errorHandler != null && castedBody.isSessionExpiredOrMaintenance()) {
                        connector.errorHandler?.invoke(castedBody)
                    } else {
                        NetworkDataState.Error<Unit>(castedBody)
                    }

                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    timber.log.Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")

                    val error = BoleroServiceError(status = statusCode)
                    if (connector.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        connector.errorHandler?.invoke(error)
                    } else {
                        NetworkDataState.Error<Unit>(error)
                    }
                }
            }
        } catch (e: MissingFieldException) {
            timber.log.Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
            coroutineExceptionHandler.handleException(viewModelScope.coroutineContext, e)
        } catch (se: CancellationException) {
            // Cancellation is ignored
        } catch (e: Exception) {
            timber.log.Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
            coroutineExceptionHandler.handleException(viewModelScope.coroutineContext, e)
        }
    }
}
