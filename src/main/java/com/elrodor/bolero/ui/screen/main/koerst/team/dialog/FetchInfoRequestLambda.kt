/*
 * Suspend block that performs the koerst info request and moves the view model's state from
 * Loading to Success or Error. It sends the request through the handler's normal dispatcher and
 * reads the body as text. A successful response is decoded as KoerstInfoResponse, and any other
 * response is decoded as BoleroServiceError. When an errorHandler is set, session-expired or
 * maintenance errors go to it instead of the dialog state. Failures outside the decoding steps are
 * passed to the given exception handler with the scope's context.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.dialog

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.koerst.KoerstInfoResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class FetchInfoRequestLambda(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: KoerstInfoDialogViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        // Loading is published before the request, so the dialog shows its loading view while the
        // request runs.
        viewModel.updateState(NetworkDataState.Loading)
        try {
            val response = handler.normalDispatcher.request(request)
            val json = handler.json

            // The body is read once as a string and reused by both decoding paths. A null body
            // throws here and is handled by the outer catch for other exceptions.
            val responseBody = response.body!!.string()

            if (response.isSuccessful) {
                // An empty body is decoded as an empty object
                if (responseBody.isEmpty()) {
                    val data = json.decodeFromString(KoerstInfoResponse.serializer(), "{}")
                    viewModel.updateState(NetworkDataState.Success(data))
                    // Returning here keeps the success path from falling through into the error
                    // decoding below.
                    return
                }
                try {
                    val data = json.decodeFromString(KoerstInfoResponse.serializer(), responseBody)
                    viewModel.updateState(NetworkDataState.Success(data))
                    return
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that the outer catch ends the request without
                    // touching the state.
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to KoerstInfoResponse")

                    // An unreadable success body keeps only the HTTP code, so a 200 response with
                    // malformed JSON yields an error whose status is 200.
                    val err = BoleroServiceError(
                        status = response.code
                    )

                    val errorHandler = handler.errorHandler
                    // When an error handler is set, session-expired or maintenance errors go to
                    // that shared handler. Otherwise the dialog shows the error itself.
                    if (errorHandler != null && err.isSessionExpiredOrMaintenance()) {
                        errorHandler(err)
                    } else {
                        viewModel.updateState(NetworkDataState.Error(err))
                    }
                    return
                }
            }

            // Reached only for non-successful responses, where the body is treated as a service
            // error payload.
            try {
                val err = json.decodeFromString(BoleroServiceError.serializer(), responseBody)
                // A payload without its own status takes the HTTP code, so a 503 response with no
                // status field gets status 503.
                if (err.status == null) {
                    err.status = response.code
                }

                val errorHandler = handler.errorHandler
                if (errorHandler != null && err.isSessionExpiredOrMaintenance()) {
                    errorHandler(err)
                } else {
                    viewModel.updateState(NetworkDataState.Error(err))
                }
                return
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")

                val err = BoleroServiceError(
                    status = response.code
                )

                val errorHandler = handler.errorHandler
                if (errorHandler != null && err.isSessionExpiredOrMaintenance()) {
                    errorHandler(err)
                } else {
                    viewModel.updateState(NetworkDataState.Error(err))
                }
            }

        } catch (e: MissingFieldException) {
            Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
            // The failure goes to the exception handler with the scope's context, and that handler
            // decides the final state.
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // A cancelled request ends without updating the state
        } catch (e: Exception) {
            Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
            // Any other failure, such as the dispatcher call throwing, takes the same route to the
            // exception handler.
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }
}
