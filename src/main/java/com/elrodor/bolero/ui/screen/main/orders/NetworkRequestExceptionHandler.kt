/*
 * Acts as the coroutine exception handler for order requests and turns any failure into an Error
 * state that carries no service error. The state is published in a new coroutine in the stored
 * scope. With a form builder, the state goes to the order response and through the same estimation
 * callbacks that networkRequest uses. Without a builder, it goes to the estimation state, and an
 * order error message is reported instead.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.data.model.responses.orders.form.OrderFormLightResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.data.state.processWithDefaults
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class NetworkRequestExceptionHandler(
    val scope: CoroutineScope,
    val model: OrderViewModel,
    val builder: OrderFormBuilder?,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    /**
     * The key argument is ignored. The builder is null, so failures take the estimation-state
     * branch.
     */
    constructor(
        key: CoroutineExceptionHandler.Key,
        scope: CoroutineScope,
        viewModel: OrderViewModel,
    ) : this(scope, viewModel, null)

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        if (builder == null) scope.launch {
            val error = NetworkDataState.Error<Any?>(null)
            model.setEstimationState(error)
            // A null service error, or one without a message, falls back to an empty message.
            error.processWithDefaults({ serviceError -> model.reportOrderError(serviceError?.message ?: "") })
        } else scope.launch {
            // fetchEstimationState swaps the null error for a default BoleroServiceError, so the
            // form gets a generic estimation error.
            NetworkDataState.Error<OrderFormLightResponse>(null).apply {
                model.setOrderResponse(this)
                val twoState = fetchEstimationState(
                    builder = builder,
                    model = model
                )
                process(onError = twoState, onSuccess = model.estimationHandler())
            }
        }
    }
}
