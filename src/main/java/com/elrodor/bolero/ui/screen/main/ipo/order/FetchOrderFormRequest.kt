/*
 * Runs one order-form request and reports its outcome on the producer channel: Loading first, then
 * a decoded OrderFormResponse or a BoleroServiceError. Error bodies are decoded as
 * BoleroServiceError. When a body fails to decode, the error carries only the HTTP code. Every
 * error goes through sendError, which can divert it to the handler's errorHandler. Failures
 * outside decoding go to the CoroutineExceptionHandler, and cancellation ends the call without
 * sending anything more.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

internal class FetchOrderFormRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val producer: ProducerScope<NetworkDataState<OrderFormResponse>>
) {

    suspend fun invoke() {
        // Collectors always see Loading before any result, so a diverted error or an exception
        // leaves Loading as the last state sent.
        producer.send(NetworkDataState.Loading)

        try {
            val rawResponse = handler.normalDispatcher.request(request)
            // The body is read before the status check, so error bodies are read as well. A null
            // body throws here and falls to the final catch.
            val str = rawResponse.body!!.string()

            if (rawResponse.isSuccessful) {
                if (str.isEmpty()) {
                    // An empty body is decoded as an empty order form
                    val orderFormResponse = handler.json.decodeFromString(OrderFormResponse.serializer(), "{}")
                    return producer.send(NetworkDataState.Success(orderFormResponse))
                }

                try {
                    val orderFormResponse = handler.json.decodeFromString(OrderFormResponse.serializer(), str)
                    return producer.send(NetworkDataState.Success(orderFormResponse))
                } catch (e: CancellationException) {
                    // Cancellation is handled by the outer catch
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to OrderFormResponse")
                    // An undecodable success body becomes an error; for example, a 200 response
                    // with malformed JSON yields status 200.
                    return sendError(BoleroServiceError(status = rawResponse.code))
                }
            } else {
                try {
                    val errorResponse = handler.json.decodeFromString(BoleroServiceError.serializer(), str)

                    // The server's own status is kept when present. For example, a 403 response
                    // whose body omits status ends up with status 403.
                    if (errorResponse.status == null) {
                        errorResponse.status = rawResponse.code
                    }

                    return sendError(errorResponse)
                } catch (e: CancellationException) {
                    // Cancellation is handled by the outer catch
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    return sendError(BoleroServiceError(status = rawResponse.code))
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is ignored
        } catch (e: MissingFieldException) {
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            // The exception is passed on with this instance's scope context instead of being sent
            // as an Error state.
            return exceptionHandler.handleException(
                scope.coroutineContext,
                e
            )
        } catch (e: Exception) {
            // Catches network failures, the null body and anything else thrown outside the inner
            // decode blocks.
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            return exceptionHandler.handleException(
                scope.coroutineContext,
                e
            )
        }
    }

    private suspend fun sendError(error: BoleroServiceError) {
        // Session-expired or maintenance errors go only to errorHandler when one is set. The
        // channel then receives no Error.
        if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
            handler.errorHandler?.invoke(error)
            return
        }

        return producer.send(NetworkDataState.Error(error))
    }
}
