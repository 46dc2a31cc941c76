/*
 * Emits one Boolean, whether the permission provider grants the order-cancel permission, so an
 * instance can serve as a flow builder block producing a single value.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.data.model.local.permission.PermissionType
import kotlinx.coroutines.flow.FlowCollector

class HasCancelPermissionBlock(val viewModel: OrderDetailViewModel) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(block: FlowCollector<Boolean>) {
        block.emit(viewModel.permissionProvider.hasPermission(PermissionType.ORDERS_ORDER_CANCEL))
    }
}
