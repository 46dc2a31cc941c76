/*
 * Holds the resources and the non-blocking warning list that OrderNonBlockingWarning reads while
 * composing.
 */
package com.elrodor.bolero.ui.screen.main.orders.warnings

import com.elrodor.bolero.data.model.local.orders.OrderWarning
import com.elrodor.bolero.data.provider.BoleroResources

data class OrderNonBlockingWarningState(
    val boleroResources: BoleroResources,
    val nonBlockingWarnings: List<OrderWarning>,
)
