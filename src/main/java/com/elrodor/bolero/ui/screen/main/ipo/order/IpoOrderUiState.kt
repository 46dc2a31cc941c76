/*
 * Pairs an IPO order form's state with the IPO detail it belongs to.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse

data class IpoOrderUiState(
    val form: IpoOrderFormBuilder,
    val ipo: IpoDetailResponse,
)
