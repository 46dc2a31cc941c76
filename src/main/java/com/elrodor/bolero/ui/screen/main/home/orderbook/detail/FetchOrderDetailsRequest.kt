/*
 * Runs one order-detail request and turns its outcome into the view model's modify state. It
 * publishes Loading first. A successful body is then decoded into OrderDetailResponse, and an
 * unsuccessful one into BoleroServiceError. Errors pass through deliver, which may hand them to
 * the handler's errorHandler instead of the state. Exceptions that escape the inner decoding
 * blocks go to the supplied CoroutineExceptionHandler with the scope's context, and cancellation
 * is swallowed.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.orderbook.OrderDetailResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

class FetchOrderDetailsRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: OrderDetailViewModel,
) {
    suspend operator fun invoke() {
        // The cancellation catch below leaves this Loading value in place.
        viewModel.updateModifyState(NetworkDataState.Loading)
        try {
            val response = handler.normalDispatcher.request(request)
            // The body is read into a string once here, so both branches decode from this copy. A
            // null body throws at this point and lands in the final catch.
            val responseBodyString = response.body!!.string()
            val statusCode = response.code

            when (response.isSuccessful) {
                true -> {
                    // An empty success body is decoded as an empty JSON object, so the result
                    // rests on OrderDetailResponse's defaults. A failure here is not covered by
                    // the inner catch and reaches the outer handlers.
                    if (responseBodyString.isEmpty()) {
                        val fallbackData = handler.json.decodeFromString<OrderDetailResponse>("{}")
                        viewModel.updateModifyState(NetworkDataState.Success(fallbackData))
                        return
                    }

                    try {
                        val decodedData = handler.json.decodeFromString<OrderDetailResponse>(responseBodyString)
                        viewModel.updateModifyState(NetworkDataState.Success(decodedData))
                    } catch (cancel: CancellationException) {
                        // Cancellation is handled by the outer catch
                        throw cancel
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "💣 Failed to deserialize success to OrderDetailResponse")

                        // For example, a 200 response with malformed JSON becomes
                        // BoleroServiceError(status = 200) and is delivered like a server error.
                        val serviceError = BoleroServiceError(status = statusCode)
                        deliver(serviceError)
                        return
                    }
                }
                false -> {
                    try {
                        val decodedError = handler.json.decodeFromString<BoleroServiceError>(responseBodyString)
                        // A status given in the body wins. An error body that omits status on a
                        // 404 response ends up with status 404.
                        if (decodedError.status == null) {
                            decodedError.status = statusCode
                        }
                        deliver(decodedError)
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure error", e)
                        Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")

                        val serviceError = BoleroServiceError(status = statusCode)
                        deliver(serviceError)
                        return
                    }
                }
            }
        } catch (mfe: MissingFieldException) {
            // This catch must stay above the generic Exception catch, which would otherwise also
            // take MissingFieldException.
            Timber.d(mfe, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, mfe)
        } catch (cancel: CancellationException) {
            // NO-OP
        } catch (e: Exception) {
            // Any other escaped exception, such as a failed request or a null body, is passed to
            // the exception handler with the scope's context instead of being rethrown.
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    // Errors the handler's callback takes care of go there, all others become the error state.
    private fun deliver(error: BoleroServiceError) {
        val handler = handler.errorHandler
        // With no callback set, even session-expired or maintenance errors fall through to the
        // Error state.
        if (handler != null && error.isSessionExpiredOrMaintenance()) {
            handler.invoke(error)
        } else {
            viewModel.updateModifyState(NetworkDataState.Error(error))
        }
    }
}
