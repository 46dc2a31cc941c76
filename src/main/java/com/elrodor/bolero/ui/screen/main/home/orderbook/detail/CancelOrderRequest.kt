/*
 * Sends a cancel-order request and turns the outcome into NetworkDataState values, each passed
 * through processWithDefaults with a CancelErrorHandler and a CancelSignHandler for the view
 * model. Loading is reported first. The response body is then read once and decoded as a
 * SignResponse on success or as a BoleroServiceError otherwise. Session-expired or maintenance
 * errors go to the request handler's errorHandler when one is set, instead of to the view model.
 * Dispatch and body-read failures are logged and forwarded to the supplied exceptionHandler, while
 * cancellation is caught and dropped.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

suspend fun CoroutineScope.cancelOrderRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    viewModel: OrderDetailViewModel,
) {
    // Loading is set before the network call suspends, so the state reflects the pending request
    // while it runs.
    processWithDefaults(NetworkDataState.Loading, onError = CancelErrorHandler(viewModel), onSuccess = CancelSignHandler(viewModel))
    try {
        val response = handler.normalDispatcher.request(request)
        with(handler.json) {
            // The body is read into a string once, and every branch below decodes from that
            // string. A null body makes the !! throw, which lands in the outer generic catch.
            val responseAsString = response.body!!.string()
            if (response.isSuccessful) {
                // An empty body still counts as a successful sign response
                if (responseAsString.isEmpty()) {
                    // Decoding an empty JSON object builds a SignResponse from its defaults. If a
                    // field is required, MissingFieldException is thrown here, outside the inner
                    // try, and is handled by the outer catch.
                    val data = decodeFromString(SignResponse.serializer(), "{}")
                    return@with processWithDefaults(NetworkDataState.Success(data), onError = CancelErrorHandler(viewModel), onSuccess = CancelSignHandler(viewModel))
                }
                try {
                    val data = decodeFromString(SignResponse.serializer(), responseAsString)
                    return@with processWithDefaults(NetworkDataState.Success(data), onError = CancelErrorHandler(viewModel), onSuccess = CancelSignHandler(viewModel))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so it is not reported as a decoding failure.
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to SignResponse")
                    // An unreadable body becomes an error carrying only the HTTP status.
                    val error = BoleroServiceError(status = response.code)
                    return@with if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                    } else {
                        processWithDefaults(NetworkDataState.Error(error), onError = CancelErrorHandler(viewModel), onSuccess = CancelSignHandler(viewModel))
                    }
                }
            } else try {
                val error = decodeFromString(BoleroServiceError.serializer(), responseAsString)
                // The HTTP code fills in the status only when the body lacked one. For example, a
                // 409 response whose JSON has no status ends up with status 409.
                if (error.status == null) error.status = response.code
                if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    return@with handler.errorHandler?.invoke(error)
                } else {
                    return@with processWithDefaults(NetworkDataState.Error(error), onError = CancelErrorHandler(viewModel), onSuccess = CancelSignHandler(viewModel))
                }
            } catch (e: Exception) {
                // Any failure decoding the error body, such as malformed JSON, falls back to an
                // error holding only the HTTP status.
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                val error = BoleroServiceError(status = response.code)
                return@with if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(error)
                } else {
                    processWithDefaults(NetworkDataState.Error(error), onError = CancelErrorHandler(viewModel), onSuccess = CancelSignHandler(viewModel))
                }
            }
        }
    } catch (e: MissingFieldException) {
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(coroutineContext, e)
    } catch (e: CancellationException) {
    } catch (e: Exception) {
        // Remaining failures, for example from the dispatcher or a null body, are logged and
        // handed to the exceptionHandler.
        Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(coroutineContext, e)
    }
}
