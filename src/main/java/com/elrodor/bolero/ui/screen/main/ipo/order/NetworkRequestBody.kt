/*
 * Publishes the state from SharedSteps.errorState to the view model's orderState. It then hands
 * that state to process, with the build error handler and the overview handler as its two
 * callbacks.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.data.state.process

internal class NetworkRequestBody(
    private val details: OrderDetails,
    private val builder: IpoOrderFormBuilder,
    private val viewModel: IpoOrderViewModel,
) {

    suspend operator fun invoke() {
        val errorState = SharedSteps.errorState(Unit, null)
        // Assigned before process is called, so observers of orderState see this state before
        // either callback runs.
        viewModel.orderState.value = errorState
        errorState.process(
            onError = BuildOrderErrorHandler(viewModel)::invoke,
            onSuccess = BuildOrderOverviewHandler(details, builder, viewModel)::invoke
        )
    }
}
