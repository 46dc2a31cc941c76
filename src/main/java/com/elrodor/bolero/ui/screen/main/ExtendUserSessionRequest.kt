/*
 * Sends a support-info request tagged with market depth through the view model's service request
 * handler, only to keep the user session alive. The call suspends in coroutineScope until its one
 * launched child finishes, so the caller resumes only after the response has been handled. Success
 * bodies are decoded into SupportInfoResponse and failure bodies into BoleroServiceError.
 * Session-expired or maintenance errors go to the handler's errorHandler when one is set. Thrown
 * failures are logged and then passed to the local exception handler.
 */
package com.elrodor.bolero.ui.screen.main

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.model.requests.normal.support.SupportInfoRequest
import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

private suspend fun MainViewModel.extendUserSessionRequest() {
    coroutineScope<Unit> {
        val scope = this
        val request = SupportInfoRequest(listOf(SupportTag.MARKET_DEPTH))
        val handler = serviceRequestHandler
        // Logs whatever it is given; the catch blocks below call it directly with the caught
        // exception.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
        }
        scope.launch(exceptionHandler) {
            NetworkDataState.Loading
            try {
                val response = handler.normalDispatcher.request(request)
                val json = handler.json
                // A missing body throws NullPointerException here, which ends up in the generic
                // catch at the end.
                val body = response.body!!.string()
                val isSuccessful = response.isSuccessful
                val code = response.code
                // The resulting states are not consumed: the request only keeps the session alive.
                when (isSuccessful) {
                    true -> if (body.isEmpty()) {
                        // An empty success body is decoded as an empty JSON object, so it still
                        // yields a response instead of a parse error.
                        NetworkDataState.Success(json.decodeFromString(SupportInfoResponse.serializer(), "{}"))
                    } else {
                        try {
                            NetworkDataState.Success(json.decodeFromString(SupportInfoResponse.serializer(), body))
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure success", e)
                            Timber.e(e, "\uD83D\uDCA3 Failed to deserialize success to SupportInfoResponse")
                            // Only the HTTP code is known here, e.g. status 200 for a success body
                            // that cannot be parsed.
                            val error = BoleroServiceError(status = code)
                            // Goes to errorHandler only when one is set and the error is
                            // session-expired or maintenance; otherwise an Error state is built.
                            if (handler.errorHandler == null || !error.isSessionExpiredOrMaintenance()) {
                                NetworkDataState.Error<SupportInfoResponse>(error)
                            } else {
                                handler.errorHandler?.invoke(error)
                            }
                        }
                    }
                    false -> try {
                        val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                        // Keeps the server's own status when the body has one; e.g. a 503 response
                        // whose body lacks status gets status 503.
                        if (error.status == null) {
                            error.status = code
                        }
                        if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            handler.errorHandler?.invoke(error)
                        } else {
                            NetworkDataState.Error<SupportInfoResponse>(error)
                        }
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure error", e)
                        Timber.e(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                        val error = BoleroServiceError(status = code)
                        if (handler.errorHandler == null || !error.isSessionExpiredOrMaintenance()) {
                            NetworkDataState.Error<SupportInfoResponse>(error)
                        } else {
                            handler.errorHandler?.invoke(error)
                        }
                    }
                }
            } catch (e: MissingFieldException) {
                Timber.e(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
                exceptionHandler.handleException(scope.coroutineContext, e)
            } catch (e: CancellationException) {
                // Cancellation is ignored.
            } catch (e: Exception) {
                Timber.e(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
                // Reached by any other exception, including the null-body case and failures thrown
                // by the dispatcher request.
                exceptionHandler.handleException(scope.coroutineContext, e)
            }
        }
    }
}
