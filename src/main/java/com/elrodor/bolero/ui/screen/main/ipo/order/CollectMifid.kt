/*
 * Collects the view model's current account flow in the calling coroutine scope through an
 * IpoMifidCollector that is given that scope, the order details and the view model.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectMifid(
    viewModel: IpoOrderViewModel,
    orderDetails: OrderDetails,
) {
    viewModel.accountProvider.currentAccount.collectFlow(
        scope = this,
        collector = IpoMifidCollector(
            this,
            orderDetails,
            viewModel,
        ),
    )
}
