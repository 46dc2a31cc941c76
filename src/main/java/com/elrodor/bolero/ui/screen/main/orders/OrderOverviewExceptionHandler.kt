package com.elrodor.bolero.ui.screen.main.orders

import androidx.lifecycle.viewModelScope
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.local.orders.OrderFormStep
import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.data.state.process
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog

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
            val state = SharedSteps.errorState(Unit, null)
            // The state is published before it is processed, so observers see it whichever
            // callback handles it.
            viewModel.overviewState.value = state
            state.process(onError = OrderOverviewErrorCallback(viewModel), onLoading = OrderOverviewLoadingCallback(viewModel)) {
                viewModel.controls.loadingController.dismissDialog()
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

/** The overview is loading: the loading dialog is shown. */
internal fun fetchOverviewAction1(viewModel: OrderViewModel) {
    viewModel.controls.loadingController.showDialog()
}

/**
 * The overview failed: the dialog goes and the error published in the overview state is shown and
 * reported.
 */
internal suspend fun fetchOverviewAction2(viewModel: OrderViewModel) {
    val error = (viewModel.getOverviewState() as? NetworkDataState.Error<*>)?.error
    ShowErrorBlock(viewModel).run(error)
}

/**
 * The overview loaded: the form moves to its overview step and the MiFID check of the order
 * starts, replacing any earlier one.
 */
internal fun fetchOverviewAction3(orderDetails: OrderDetails, orderForm: OrderFormBuilder, viewModel: OrderViewModel) {
    viewModel.controls.loadingController.dismissDialog()
    orderForm.setStep(OrderFormStep.Overview)
    viewModel.placeJob?.cancel()
    viewModel.placeJob = viewModel.viewModelScope.launch {
        viewModel.fetchMifid(orderDetails)
    }
}

/** The error callback of an overview request that failed without a response. */
internal class OrderOverviewErrorCallback(private val viewModel: OrderViewModel) : suspend (BoleroServiceError?) -> Unit {
    override suspend fun invoke(error: BoleroServiceError?) {
        ShowErrorBlock(viewModel).run(error)
    }
}

/** The loading callback of an overview request. */
internal class OrderOverviewLoadingCallback(private val viewModel: OrderViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        fetchOverviewAction1(viewModel)
    }
}
