/*
 * Performs the filter form request and turns its outcome into the view model's NetworkDataState.
 * requestFilterForm first sets Loading and then dispatches the request. handleFilterFormResponse
 * decodes either a success body or a BoleroServiceError. reportServiceError routes session-expired
 * or maintenance errors to the handler's global error callback when one is set, and stores any
 * other error as the Error state. Exceptions thrown during the request or the decoding reach the
 * injected exception handler.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookFilterFormResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

internal suspend fun CoroutineScope.requestFilterForm(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: OrderBookFilterViewModel
) {
    // The state is reset to Loading before every attempt, so a retry after an error shows loading
    // again.
    viewModel.state = NetworkDataState.Loading
    try {
        handler.normalDispatcher
            .request(request)
            .handleFilterFormResponse(handler, viewModel)
    } catch (exception: MissingFieldException) {
        Timber.d(
            exception,
            "\uD83D\uDCA3 A required parameter is null. Please double check the parameters."
        )
        exceptionHandler.handleException(scope.coroutineContext, exception)
    } catch (exception: CancellationException) {
        // Just ignore
    } catch (exception: Exception) {
        Timber.d(
            exception,
            "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint."
        )
        exceptionHandler.handleException(scope.coroutineContext, exception)
    }
}

private fun Response.handleFilterFormResponse(handler: ServiceRequestHandler, viewModel: OrderBookFilterViewModel) {
    val json = handler.json
    // The response body can be read only once. If the body is null, the !! throws, and the
    // caller's generic catch handles it.
    val body = body!!.string()
    val code = code

    if (isSuccessful) {
        // An empty body is decoded as an empty object; failures here are handled by the caller
        if (body.isEmpty()) {
            // Decoding "{}" succeeds only if every field of OrderBookFilterFormResponse has a
            // default. Otherwise the exception escapes this method, because this call is outside
            // the try below.
            val success: OrderBookFilterFormResponse = json.decodeFromString("{}")
            viewModel.state = NetworkDataState.Success(success)
            return
        }
        try {
            val success: OrderBookFilterFormResponse = json.decodeFromString(body)
            viewModel.state = NetworkDataState.Success(success)
        } catch (cancellationException: CancellationException) {
            // Rethrown so that cancellation is not mistaken for a deserialization failure.
            throw cancellationException
        } catch (deserializationException: Exception) {
            Dynatrace.reportError("Deserialization failure success", deserializationException)
            Timber.d(
                deserializationException,
                "\uD83D\uDCA3 Failed to deserialize success to OrderBookFilterFormResponse"
            )
            // When the success body cannot be decoded, an error carrying only the HTTP status is
            // reported. For example, a 200 response with malformed JSON yields an error with
            // status 200.
            reportServiceError(handler, BoleroServiceError(status = code), viewModel)
        }
    } else /* error */ {
        try {
            json.decodeFromString<BoleroServiceError>(
                body
            ).apply {
                // An error body without a status inherits the HTTP code. For example, a 503
                // response whose JSON lacks a status is reported with status 503.
                if (this.status == null) {
                    this.status = code
                }
            }.also { postServiceError ->
                reportServiceError(handler, postServiceError, viewModel)
            }
        } catch (serializationException: Exception) {
            Dynatrace.reportError("Deserialization failure error", serializationException)
            Timber.d(
                serializationException,
                "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError"
            )
            // An undecodable error body falls back to an error that holds only the HTTP code.
            reportServiceError(handler, BoleroServiceError(status = code), viewModel)
        }
    }
}

private fun reportServiceError(
    handler: ServiceRequestHandler,
    error: BoleroServiceError,
    viewModel: OrderBookFilterViewModel
) {
    val errorHandler = handler.errorHandler
    // Session-expired or maintenance errors go to the global callback only when one is set. In
    // that branch the view model state is not changed here, so it stays Loading from
    // requestFilterForm.
    if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
        errorHandler.invoke(error)
    } else {
        viewModel.state = NetworkDataState.Error<OrderBookFilterFormResponse>(error)
    }
}
