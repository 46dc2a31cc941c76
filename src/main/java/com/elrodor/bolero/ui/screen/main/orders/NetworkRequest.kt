/*
 * Runs one order-form request and turns its outcome into order and estimation state on the view
 * model. networkRequest marks the order response Loading, dispatches the request, and decodes the
 * body as either an OrderFormLightResponse or a BoleroServiceError. Each outcome is stored with
 * setOrderResponse and then processed with the callbacks from fetchEstimationState and
 * estimationHandler. Session-expired or maintenance errors go to the handler's errorHandler when
 * one is set, bodies that fail to decode become an error holding only the HTTP code, and other
 * exceptions go to the given CoroutineExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormLightResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.ui.screen.main.orders.state.EstimationUiState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

internal suspend fun networkRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    model: OrderViewModel,
    builder: OrderFormBuilder,
) {
    // The order response is set to Loading before dispatch, so observers see a pending request
    // until one of the branches below replaces it.
    model.setOrderResponse(NetworkDataState.Loading)
    val oneState = fetchEstimationState(
        builder = builder,
        model = model
    )
    // The estimation callbacks also see the Loading state, before any network result exists.
    NetworkDataState.Loading.process(onError = oneState, onSuccess = model.estimationHandler())
    try {
        val response = handler.normalDispatcher.request(request)
        // A null body throws here, which lands in the outer generic catch and goes to
        // exceptionHandler.
        val body = response.body!!.string()
        if (response.isSuccessful) {
            if (body.isEmpty()) {
                // An empty success body is decoded as an empty JSON object. This decode is outside
                // the inner try, so a MissingFieldException here goes to the outer catch rather
                // than to reportError.
                NetworkDataState.Success(handler.json.decodeFromString<OrderFormLightResponse>("{}")).apply {
                    model.setOrderResponse(this)
                    val twoState = fetchEstimationState(
                        builder = builder,
                        model = model
                    )
                    process(onError = twoState, onSuccess = model.estimationHandler())
                }
                return
            }
            // Inside this try, a body that fails to decode is still reported as an error carrying
            // the HTTP status.
            try {
                val orderFormLightResponse = handler.json.decodeFromString<OrderFormLightResponse>(body)
                NetworkDataState.Success(orderFormLightResponse).apply {
                    model.setOrderResponse(this)
                    val twoState = fetchEstimationState(
                        builder = builder,
                        model = model
                    )
                    process(onError = twoState, onSuccess = model.estimationHandler())
                }
            } catch (ex: CancellationException) {
                // Handled by the outer catch
                throw ex
            } catch (ex: Exception) {
                Dynatrace.reportError("Deserialization failure success", ex)
                Timber.d(ex, "💣 Failed to deserialize success to OrderFormLightResponse")
                BoleroServiceError(status = response.code).apply {
                    reportError(handler, model, builder, this)
                }
            }
        } else {
            try {
                val error = handler.json.decodeFromString<BoleroServiceError>(body)
                //Manually set status code
                if (error.status == null) {
                    // The HTTP code fills the status only when the body gave none, so a status
                    // from the server wins.
                    error.status = response.code
                }
                // In this branch the order response is never replaced, so it stays Loading while
                // errorHandler takes over.
                if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(error)
                } else {
                    NetworkDataState.Error<OrderFormLightResponse>(error).apply {
                        model.setOrderResponse(this)
                        val twoState = fetchEstimationState(
                            builder = builder,
                            model = model
                        )
                        process(onError = twoState, onSuccess = model.estimationHandler())
                    }
                }
            } catch (ex: Exception) {
                Dynatrace.reportError("Deserialization failure error", ex)
                Timber.d(ex, "💣 Failed to deserialize error to BoleroServiceError")
                BoleroServiceError(status = response.code).apply {
                    reportError(handler, model, builder, this)
                }
            }
        }
    } catch (ex: CancellationException) {
        //Just catch = your coroutine scope was canceled
    } catch (ex: MissingFieldException) {
        Timber.d(ex, "💣 A required parameter is null. Please double check the parameters.")
        // Both failure catches hand the exception to exceptionHandler with the scope's context, so
        // that handler decides the resulting UI state.
        exceptionHandler.handleException(scope.coroutineContext, ex)
    } catch (ex: Exception) {
        Timber.d(ex, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(scope.coroutineContext, ex)
    }
}

/**
 * Routes a synthetic error the same way as a decoded error body: errorHandler for session-expired
 * or maintenance, otherwise an Error state plus the estimation error callback.
 */
private suspend fun reportError(
    handler: ServiceRequestHandler,
    model: OrderViewModel,
    builder: OrderFormBuilder,
    boleroServiceError: BoleroServiceError,
) {
    if (handler.errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance()) {
        handler.errorHandler?.invoke(boleroServiceError)
    } else {
        NetworkDataState.Error<OrderFormLightResponse>(boleroServiceError).apply {
            model.setOrderResponse(this)
            val twoState = fetchEstimationState(
                builder = builder,
                model = model
            )
            process(onError = twoState, onSuccess = model.estimationHandler())
        }
    }
}

/**
 * Builds the success callback: it copies netClient and totalFeesPct into estimationUiState, turns
 * off loading and clears any field error.
 */
internal fun OrderViewModel.estimationHandler(): suspend (OrderFormLightResponse) -> Unit {
    return { orderFormLightResponse ->
        estimationUiState.value = EstimationUiState(
            netClient = orderFormLightResponse.netClient,
            totalFeesPct = orderFormLightResponse.totalFeesPct,
            isLoading = false
        )
        setFieldError(null)
    }
}

/**
 * The error callback of an estimation: the error is attached to its form field or shown as a
 * message. An error without details counts as a generic one.
 */
internal fun fetchEstimationState(
    builder: OrderFormBuilder,
    model: OrderViewModel,
): suspend (BoleroServiceError?) -> Unit = { error ->
    model.handleEstimationError(builder, error ?: BoleroServiceError())
}
