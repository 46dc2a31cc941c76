/*
 * Runs one hotspot description request through the handler's normal dispatcher and publishes the
 * outcome as the view model's description state. The state goes to Loading first, then to Success
 * with a decoded HotspotDescriptionResponse or to Error with a BoleroServiceError. Successful
 * responses go to handleSuccess and the rest go to handleFailure. Both report their failures
 * through reportError, which hands session-expired or maintenance errors to the handler's
 * errorHandler when one is set. Exceptions thrown outside those paths are forwarded to the
 * supplied exception handler with the scope's context.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDescriptionResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class FetchDescriptionRequestAction(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: HotspotViewModel,
) {

    suspend operator fun invoke() {
        // Loading is set before the request starts. A cancelled request, or an error taken over by
        // errorHandler, leaves it in place.
        viewModel.setDescriptionState(NetworkDataState.Loading)

        try {
            val rawResponse = handler.normalDispatcher.request(
                request = request
            )

            // The body is read once before branching, so both paths get the same text. A missing
            // body becomes an empty string.
            val body = rawResponse.body?.string().orEmpty()

            if (rawResponse.isSuccessful) {
                handleSuccess(
                    body = body,
                    code = rawResponse.code
                )
            } else {
                handleFailure(
                    body = body,
                    code = rawResponse.code
                )
            }
        } catch (e: CancellationException) {
            // A cancelled request ends without reporting anything.
        } catch (e: MissingFieldException) {
            // This can come from the empty-body "{}" decode in handleSuccess, which has no catch
            // of its own.
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: Exception) {
            // Any other failure is only logged and forwarded. The description state is not changed
            // here, so the exception handler decides what follows.
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    private fun handleSuccess(body: String, code: Int) {
        // An empty body is decoded as an empty object; failures here go to the caller's handlers.
        if (body.isEmpty()) {
            viewModel.setDescriptionState(
                NetworkDataState.Success(
                    data = handler.json.decodeFromString(
                        deserializer = HotspotDescriptionResponse.serializer(),
                        string = "{}"
                    )
                )
            )
            return
        }

        // Decoding and setting the state share one try block. A throw from either one ends in the
        // same error report.
        try {
            viewModel.setDescriptionState(
                NetworkDataState.Success(
                    data = handler.json.decodeFromString(
                        deserializer = HotspotDescriptionResponse.serializer(),
                        string = body
                    )
                )
            )
        } catch (e: CancellationException) {
            // A cancelled request ends without reporting anything.
        } catch (e: Exception) {
            Dynatrace.reportError("Deserialization failure success", e)
            Timber.d(e, "💣 Failed to deserialize success to HotspotDescriptionResponse")

            // Only the HTTP status survives. For example, a 200 response with malformed JSON
            // becomes BoleroServiceError(status = 200).
            reportError(
                error = BoleroServiceError(
                    status = code
                )
            )
        }
    }

    private fun handleFailure(body: String, code: Int) {
        try {
            val error = handler.json.decodeFromString(
                deserializer = BoleroServiceError.serializer(),
                string = body
            )

            // A status sent in the body is kept even when it differs from the HTTP code. When the
            // body has no status, the code is used, for example 503.
            if (error.status == null) {
                error.status = code
            }

            reportError(error = error)
        } catch (e: Exception) {
            Dynatrace.reportError("Deserialization failure error", e)
            Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
            reportError(
                error = BoleroServiceError(
                    status = code,
                )
            )
        }
    }

    private fun reportError(error: BoleroServiceError) {
        val errorHandler = handler.errorHandler
        // The state becomes Error unless an errorHandler exists and the error is a session-expiry
        // or maintenance one. In that case only errorHandler runs.
        if (errorHandler == null || !error.isSessionExpiredOrMaintenance()) {
            viewModel.setDescriptionState(NetworkDataState.Error(error))
        } else {
            errorHandler.invoke(error)
        }
    }
}
