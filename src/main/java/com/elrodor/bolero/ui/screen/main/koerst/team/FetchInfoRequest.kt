/*
 * Runs one Koerst team request and turns its outcome into a NetworkDataState on the view model. A
 * success body is decoded as KoerstTeamResponse, and any other body as BoleroServiceError.
 * Session-expired or maintenance errors go to the request handler's errorHandler when one is set,
 * and other failures become Error states. Exceptions outside the decode paths are passed to the
 * supplied exception handler.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.koerst.KoerstTeamResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

suspend fun fetchInfoRequest(
    requestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    model: KoerstTeamViewModel,
) {
    // This is set before the request, so the screen shows Loading until a branch below replaces
    // it. When errorHandler takes an error, no later setState runs and Loading remains.
    model.setState(NetworkDataState.Loading)

    try {
        val rawResponse = requestHandler.normalDispatcher.request(request)

        // The body is read into a string once, before branching. A null body throws here and ends
        // in the generic catch at the bottom.
        val bodyString = rawResponse.body!!.string()
        val status = rawResponse.code
        val successResponse = rawResponse.isSuccessful

        fun finalizeResponse(bodyString: String, successResponse: Boolean, status: Int) {
            if (successResponse) {
                // An empty success body is decoded as an empty JSON object; failures here reach the outer handlers.
                if (bodyString.isEmpty()) {
                    val deserializedEmpty =
                        requestHandler.json.decodeFromString(
                            KoerstTeamResponse.serializer(),
                            "{}",
                        )
                    model.setState(NetworkDataState.Success(deserializedEmpty))
                    return
                }
                try {
                    val deserializedSuccess =
                        requestHandler.json.decodeFromString(
                            KoerstTeamResponse.serializer(),
                            bodyString,
                        )
                    model.setState(NetworkDataState.Success(deserializedSuccess))
                } catch (_: CancellationException) {
                } catch (t: Exception) {
                    Dynatrace.reportError("Deserialization failure success", t)
                    Timber.d(t, "💣 Failed to deserialize success to KoerstTeamResponse")
                    val error = BoleroServiceError(status = status)
                    if (requestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        requestHandler.errorHandler?.invoke(error)
                    } else {
                        model.setState(NetworkDataState.Error(error))
                    }
                }
            } else {
                try {
                    val deserializedError = requestHandler.json.decodeFromString(
                        BoleroServiceError.serializer(),
                        bodyString,
                    )

                    // A status in the body wins, and the HTTP code fills it only when the body
                    // left it null. For example, a 401 response whose body has no status ends with
                    // status 401.
                    if (deserializedError.status == null) {
                        deserializedError.status = status
                    }

                    if (requestHandler.errorHandler != null && deserializedError.isSessionExpiredOrMaintenance()) {
                        requestHandler.errorHandler?.invoke(deserializedError)
                    } else {
                        model.setState(NetworkDataState.Error(deserializedError))
                    }
                } catch (t: Exception) {
                    Dynatrace.reportError("Deserialization failure error", t)
                    Timber.d(t, "💣 Failed to deserialize error to BoleroServiceError")
                    // Non-JSON error bodies land here. For example, a 503 with a plain-text body
                    // yields an error carrying only status 503, which still goes through the
                    // session and maintenance check.
                    val error = BoleroServiceError(status = status)
                    if (requestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        requestHandler.errorHandler?.invoke(error)
                    } else {
                        model.setState(NetworkDataState.Error(error))
                    }
                }
            }
        }
        finalizeResponse(bodyString, successResponse, status)
    } catch (e: MissingFieldException) {
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        // One way to reach this is the empty-body decode of "{}" missing a required
        // KoerstTeamResponse field. Non-empty decode failures are caught inside finalizeResponse
        // instead.
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (_: CancellationException) {
    } catch (t: Exception) {
        Timber.d(t, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        // Cancellation was caught just above and ends silently. Any other failure, such as a
        // failed request or a null body, goes to the exception handler with the scope's context.
        exceptionHandler.handleException(scope.coroutineContext, t)
    }
}
