/*
 * Emits, once per collection, whether the order-insert permission is granted.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.data.model.local.permission.PermissionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun HotspotViewModel.hasOrderPermission(): Flow<Boolean> = flow {
    emit(permissionProvider.hasPermission(PermissionType.ORDERS_ORDER_INSERT))
}
