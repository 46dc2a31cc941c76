package com.elrodor.bolero.ui.screen.main.orders

import androidx.lifecycle.viewModelScope
import com.esotericsoftware.kryo.serializers.a_2
import com.elrodor.bolero.data.model.local.orders.OrderFormStep
import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.data.state.process
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class OrderOverviewExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: OrderViewModel,
    private val orderForm: OrderFormBuilder,
    private val orderDetails: OrderDetails
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        val viewModel = viewModel
        val orderDetails = orderDetails
        val orderForm = orderForm
        // Recovery runs in a new coroutine on the given scope, because the coroutine that threw
        // has already failed.
        scope.launch {
            val state = a_2.j(Unit, null)
            // The state is published before it is processed, so observers see it whichever
            // callback handles it.
            viewModel.overviewState.value = state
            state.process(OrderOverviewErrorCallback(viewModel), OrderOverviewLoadingCallback(viewModel)) {
                viewModel.controls.loadingController.hide()
                orderForm.setStep(OrderFormStep.Overview)
                // Restart the MiFID lookup for the shown order
                viewModel.placeJob?.cancel()
                // Cancelling first keeps an earlier lookup from running alongside this one and
                // overwriting the result.
                viewModel.placeJob = viewModel.viewModelScope.launch {
                    viewModel.fetchMifid(orderDetails)
                }
            }
        }
    }
}
