/*
 * Runs one order book HTTP request and turns its outcome into the view model's Boolean state. It
 * sets Loading first, sends the request through the handler's normal dispatcher and reads the body
 * once. Successful bodies are decoded into OrderBookResponse. Failed bodies are decoded into
 * BoleroServiceError, and decoding failures fall back to an error holding only the HTTP code.
 * Session-expired or maintenance errors go to the handler's errorHandler when one is set, instead
 * of to state. Other exceptions go to the supplied CoroutineExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

suspend fun OrderBookViewModel.request(
    serviceRequestHandler: ServiceRequestHandler,
    serviceRequest: NormalServiceRequest<*>,
    coroutineExceptionHandler: CoroutineExceptionHandler,
    coroutineScope: CoroutineScope
) {
    // Loading is set before the call, so state stays Loading until one of the branches below
    // overwrites it.
    state = NetworkDataState.Loading.transform {
        it.hasOrders()
    }
    try {
        // The dispatcher's result is cast to an OkHttp Response; any other type throws
        // ClassCastException, which the outer generic catch passes to the exception handler.
        val response =
            serviceRequestHandler.normalDispatcher.request(serviceRequest)
                as Response

        val json = serviceRequestHandler.json
        // The body is read into a string once and shared by both decoders; a null body throws here
        // and reaches the outer generic catch.
        val content = response.body!!.string()
        if (response.isSuccessful) {
            if (content.isEmpty()) {
                // An empty body is read as an empty JSON object
                state =
                    NetworkDataState.Success(
                        json.decodeFromString(OrderBookResponse.serializer(), "{}"),
                    ).transform { response ->
                        response.hasOrders()
                    }
                // Returning skips the decode below, which would fail on an empty string.
                return
            }
            try {
                val successData =
                    json.decodeFromString(OrderBookResponse.serializer(), content)

                state =
                    NetworkDataState.Success(successData).transform { response ->
                        response.hasOrders()
                    }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Dynatrace.reportError(
                    "Deserialization failure success",
                    e
                )
                Timber.d(e, "💣 Failed to deserialize success to OrderBookResponse")
                // Only the HTTP status survives; for example, a 200 whose body does not match
                // becomes BoleroServiceError with status 200.
                val error =
                    BoleroServiceError(
                        status = response.code,
                    )
                val errorHandler = serviceRequestHandler.errorHandler
                // With an errorHandler set, session-expired or maintenance errors go to it and
                // state is left at Loading; otherwise they become an ordinary Error state.
                if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    errorHandler.invoke(error)
                } else {
                    state =
                        NetworkDataState
                            .Error<OrderBookResponse>(error)
                            .transform {
                                it.hasOrders()
                            }
                }
            }
        } else {
            try {
                val errorData =
                    json.decodeFromString(BoleroServiceError.serializer(), content)
                // A status in the body takes priority, and the HTTP code only fills a missing one;
                // for example, a 503 whose body has no status yields status 503.
                if (errorData.status == null) {
                    errorData.status = response.code
                }
                val errorHandler = serviceRequestHandler.errorHandler
                if (errorHandler != null && errorData.isSessionExpiredOrMaintenance()) {
                    errorHandler.invoke(errorData)
                } else {
                    state =
                        NetworkDataState
                            .Error<OrderBookResponse>(errorData)
                            .transform {
                                it.hasOrders()
                            }
                }
            } catch (e: Exception) {
                // This runs when the error body is empty or does not match BoleroServiceError, and
                // it applies the same status-only fallback as the success branch.
                Dynatrace.reportError(
                    "Deserialization failure error",
                    e
                )
                Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                val error =
                    BoleroServiceError(
                        status = response.code,
                    )
                val errorHandler = serviceRequestHandler.errorHandler
                if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    errorHandler.invoke(error)
                } else {
                    state =
                        NetworkDataState
                            .Error<OrderBookResponse>(error)
                            .transform {
                                it.hasOrders()
                            }
                }
            }
        }
    } catch (_: CancellationException) {
        // The coroutine was cancelled
    } catch (e: MissingFieldException) {
        // Inner decodes catch their own exceptions, but the "{}" decode for an empty success body
        // sits outside those try blocks, so a missing required field there ends up here.
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        coroutineExceptionHandler.handleException(coroutineScope.coroutineContext, e)
    } catch (e: Exception) {
        Timber.d(
            e,
            "💣 This endpoint is most likely non-existent. Please double check the endpoint.",
        )
        // Any other failure, such as one thrown by the dispatcher call or the cast, goes to the
        // exception handler with the scope's context.
        coroutineExceptionHandler.handleException(coroutineScope.coroutineContext, e)
    }
}
