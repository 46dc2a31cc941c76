/*
 * Turns each order emitted by a flow into a success message shown through the main view model's
 * message controller. The order type is mapped by OrderType.fromValue to a label resource. That
 * label and the security name are formatted into the description string.
 */
package com.elrodor.bolero.ui.screen.main

import com.elrodor.bolero.data.model.local.orders.OrderType
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.state.BoleroMessage

import kotlinx.coroutines.flow.FlowCollector

class OrderSuccessCollector(
    val viewModel: MainViewModel,
) : FlowCollector<OrderBookResponse.Order> {
    override suspend fun emit(value: OrderBookResponse.Order) {
        // If the order has no orderType, both lets are skipped and the label becomes an empty
        // string instead of failing.
        val orderType = value.orderType?.let { OrderType.fromValue(it) }
        val orderTypeLabel = orderType?.let { viewModel.controls.resources.getString(it.labelResId) }.orEmpty()
        val controls = viewModel.controls

        controls.messageController.show(
            BoleroMessage.Success(
                title = controls.resources.getString(2131822067),
                description = viewModel.controls.resources.getFormattedString(
                    2131822066,
                    orderTypeLabel,
                    value.securityName,
                ),
            ),
        )
    }
}
