/*
 * Hands the current account flow and the given scope to collectFlow, together with a
 * MifidRequestEmitter built from that scope, the order and this view model.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

suspend fun OrderViewModel.collectMifid(scope: CoroutineScope, order: OrderDetails) {
    collectFlow(
        accountProvider.currentAccount,
        scope,
        MifidRequestEmitter(
            scope,
            order,
            this
        )
    )
}
