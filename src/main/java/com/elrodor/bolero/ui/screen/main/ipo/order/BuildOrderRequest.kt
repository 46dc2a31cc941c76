/*
 * Sends the build-order request and publishes its outcome into buildOrderResource: Loading first,
 * then a decoded success or an error. Success states continue into the MiFID config fetch for the
 * form, and error states go to processBuildOrderError. When the handler has an error callback,
 * session-expired or maintenance errors are passed to it instead of being published. Exceptions
 * that escape response handling, including a missing body, go to the supplied coroutine exception
 * handler with the scope's context.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

private suspend fun IpoOrderViewModel.publishBuildOrderState(
    state: NetworkDataState<OrderResponse>,
    form: IpoOrderFormBuilder,
    orderDetailsSource: OrderDetails
) {
    // The resource is updated before processing, so it already holds this state when error
    // handling or the config fetch runs.
    buildOrderResource = state
    state.process(
        onError = { error ->
            processBuildOrderError(error)
        },
        onSuccess = { orderResponse ->
            fetchConfigForMifidIfNeeded(
                form = form,
                orderResponse = orderResponse,
                orderDetailsSource = orderDetailsSource
            )
        }
    )
}

private suspend fun IpoOrderViewModel.handleBuildOrderError(
    error: BoleroServiceError,
    handler: ServiceRequestHandler,
    form: IpoOrderFormBuilder,
    orderDetailsSource: OrderDetails
) {
    // Nothing is published in this case, so buildOrderResource stays at the Loading state set when
    // the request started.
    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
        handler.errorHandler?.invoke(error)
        return
    }

    publishBuildOrderState(NetworkDataState.Error<OrderResponse>(error), form, orderDetailsSource)
}

/**
 * Runs with the handler as receiver to reach its dispatcher and json decoder. Decoding and error
 * mapping happen here, while publishing goes through publishBuildOrderState.
 */
internal suspend fun IpoOrderViewModel.buildOrderRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    form: IpoOrderFormBuilder,
    orderDetailsSource: OrderDetails
) = with(handler) {
    publishBuildOrderState(NetworkDataState.Loading, form, orderDetailsSource)
    try {
        val response = normalDispatcher.request(request)
        // The body is read once, before the status check, so both branches can decode it. A null
        // body throws here and lands in the generic catch below.
        val body = response.body!!.string()
        if (response.isSuccessful) {
            if (body.isEmpty()) {
                // An empty success body is decoded as an empty object
                val orderResponse = json.decodeFromString(OrderResponse.serializer(), "{}")
                publishBuildOrderState(NetworkDataState.Success(orderResponse), form, orderDetailsSource)
            } else {
                try {
                    val orderResponse = json.decodeFromString(OrderResponse.serializer(), body)
                    publishBuildOrderState(NetworkDataState.Success(orderResponse), form, orderDetailsSource)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to OrderResponse")
                    // A success body that fails to decode becomes an error that carries only the
                    // HTTP status.
                    handleBuildOrderError(
                        BoleroServiceError(status = response.code),
                        handler,
                        form,
                        orderDetailsSource
                    )
                }
            }
        } else {
            try {
                val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                // For example, a 503 reply whose error JSON omits status ends up with status 503.
                if (error.status == null) {
                    error.status = response.code
                }
                handleBuildOrderError(error, handler, form, orderDetailsSource)
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                handleBuildOrderError(
                    BoleroServiceError(status = response.code),
                    handler,
                    form,
                    orderDetailsSource
                )
            }
        }
    } catch (e: MissingFieldException) {
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: java.util.concurrent.CancellationException) {
        // Cancellation ends the request silently
    } catch (e: Exception) {
        Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}
