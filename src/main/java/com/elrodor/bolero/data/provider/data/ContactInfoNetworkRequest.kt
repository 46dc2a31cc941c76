/*
 * Runs one service request and turns the outcome into NetworkDataState values for the dispatcher:
 * Loading first, then Success with a decoded SignResponse or Error with a BoleroServiceError.
 * Error bodies are decoded when possible; otherwise a service error holding only the HTTP status
 * is built. When an errorHandler is set, session-expired or maintenance errors go to it instead of
 * the dispatcher. Other exceptions, except cancellation, are logged and passed to the injected
 * CoroutineExceptionHandler.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.dynatrace.android.agent.Dynatrace
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

internal class ContactInfoNetworkRequest(
    private val stateDispatcher: suspend (NetworkDataState<SignResponse>) -> Unit,
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
) {

    suspend operator fun invoke() {
        stateDispatcher(NetworkDataState.Loading)

        try {
            // Execute the request
            val response = handler.normalDispatcher.request(request)
            val json = handler.json
            // A null body makes !! throw NullPointerException, which lands in the final Exception
            // clause. The body is read once into a string and shared by both branches.
            val responseBodyString = response.body!!.string()

            if (!response.isSuccessful) {
                try {
                    val error = json.decodeFromString(BoleroServiceError.serializer(), responseBodyString)

                    // A missing status is filled from the HTTP code, so a 503 reply whose body
                    // lacks a status yields status 503.
                    if (error.status == null) {
                        error.status = response.code
                    }

                    val errorHandler = handler.errorHandler
                    // When no errorHandler is configured, session-expired or maintenance errors
                    // are dispatched like any other error.
                    if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        errorHandler(error)
                    } else {
                        stateDispatcher(NetworkDataState.Error(error))
                    }
                } catch (e: Exception) {
                    // This clause catches anything thrown in the try above, including exceptions
                    // from errorHandler or stateDispatcher, not only decoding failures.
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(
                        e,
                        "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError"
                    )

                    // An error body that cannot be parsed is replaced by a service error carrying
                    // the HTTP status.
                    val error = BoleroServiceError(status = response.code)

                    val errorHandler = handler.errorHandler
                    if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        errorHandler(error)
                    } else {
                        stateDispatcher(NetworkDataState.Error(error))
                    }
                }
            } else {
                // We have a success
                if (responseBodyString.isNotEmpty()) {
                    try {
                        stateDispatcher(
                            NetworkDataState.Success(
                                json.decodeFromString(
                                    SignResponse.serializer(),
                                    responseBodyString
                                )
                            )
                        )
                    } catch (exception: CancellationException) {
                        // Don't print cancellations
                    } catch (exception: Exception) {
                        // This path is reached only for a successful reply, so the error built
                        // below carries that success code, for example 200.
                        Dynatrace.reportError("Deserialization failure success", exception)
                        Timber.d(
                            exception,
                            "\uD83D\uDCA3 Failed to deserialize success to SignResponse"
                        )

                        // A success body that fails to decode is reported as a service error, not
                        // as Success.
                        val error = BoleroServiceError(status = response.code)

                        val errorHandler = handler.errorHandler
                        if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            errorHandler(error)
                        } else {
                            stateDispatcher(NetworkDataState.Error(error))
                        }
                    }
                } else {
                    // An empty success body is decoded as an empty JSON object. If SignResponse
                    // has any field without a default, this throws MissingFieldException, which is
                    // caught below.
                    stateDispatcher(NetworkDataState.Success(json.decodeFromString(SignResponse.serializer(), "{}")))
                }
            }
        } catch (exception: CancellationException) {
            // Don't print cancellations
        } catch (exception: MissingFieldException) {
            Timber.d(
                exception,
                "\uD83D\uDCA3 A required parameter is null. Please double check the parameters."
            )
            // The failure is passed to the injected handler with the scope's context. With
            // ContactInfoNetworkExceptionHandler, this dispatches Error(null) from a new
            // coroutine.
            exceptionHandler.handleException(scope.coroutineContext, exception)
        } catch (exception: Exception) {
            // Any other exception ends here, such as the NullPointerException from a missing body.
            Timber.d(
                exception,
                "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint."
            )
            exceptionHandler.handleException(scope.coroutineContext, exception)
        }
    }
}
