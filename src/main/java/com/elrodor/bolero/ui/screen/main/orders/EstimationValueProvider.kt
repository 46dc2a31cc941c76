package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.ui.screen.main.orders.state.EstimationUiState

/**
 * Function object that returns the estimation's net client value when `type` is 0, and its
 * currency for any other type.
 */
class EstimationValueProvider(
    private val type: Int,
    private val state: EstimationUiState
) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> state.netClient.value
        else -> state.netClient.currency
    }
}
