/*
 * Merges the IPO detail and order form states into one IpoOrderUiState state and writes it to the
 * view model's uiState. The checks run in a fixed order: Loading on either side wins over any
 * error, and a detail error is reported before a form error. When both sides succeed, the form
 * data is wrapped in an IpoOrderFormBuilder and paired with the detail.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess

internal class RequestDataStep1Combiner(private val model: IpoOrderViewModel) {

    operator fun invoke(
        orderDetail: NetworkDataState<IpoDetailResponse>,
        orderForm: NetworkDataState<OrderFormResponse>
    ) {
        val newState: NetworkDataState<IpoOrderUiState> = when {
            orderDetail is NetworkDataState.Loading || orderForm is NetworkDataState.Loading -> {
                NetworkDataState.Loading
            }

            orderDetail is NetworkDataState.Error -> NetworkDataState.Error(orderDetail.error)
            orderForm is NetworkDataState.Error -> NetworkDataState.Error(orderForm.error)
            else -> {
                val form = orderForm.asSuccess()?.data?.let(::IpoOrderFormBuilder)
                val detail = orderDetail.asSuccess()?.data
                //TODO when is there "no error" but detail is null???
                if (form != null && detail != null) {
                    NetworkDataState.Success(IpoOrderUiState(form, detail))
                } else {
                    // Reached when either side gives no Success data, so the UI gets an error
                    // without details.
                    NetworkDataState.Error(null)
                }
            }
        }

        model.uiState.value = newState
    }
}
