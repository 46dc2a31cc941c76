/*
 * Immutable snapshot of an order estimation's net client amount, total fee percentage and loading
 * flag.
 */
package com.elrodor.bolero.ui.screen.main.orders.state

import com.elrodor.bolero.data.model.responses.currency.CurrencyValue

data class EstimationUiState(
    val netClient: CurrencyValue = CurrencyValue(""),
    val totalFeesPct: Double = 0.0,
    val isLoading: Boolean = false,
)
