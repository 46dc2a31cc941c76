/*
 * Maps a numeric action code onto an IPO order view-model call and acts as a zero-argument
 * callable. The result is Unit for every code except 4, which returns whether the form can be
 * submitted.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.main.MainDestination

class IpoOrderClickAction(
    private val action: Int,
    private val viewModel: IpoOrderViewModel
) : Function0<Any> {
    override operator fun invoke(): Any {
        when (action) {
            0, 5 -> viewModel.onBackPressed()
            1, 2 -> viewModel.showExitDialog()
            3 -> viewModel.buildOrder()
            // A missing form builder counts as not submittable.
            4 -> return viewModel.formBuilder?.canSubmit ?: false
            6 -> {
                // Unless the order state is a success holding an OrderResponse, the action ends
                // here without navigating.
                val order =
                    (viewModel.orderState.value as? NetworkDataState.Success<*>)?.data as? OrderResponse
                        ?: return Unit
                // The second argument joins "order", the order symbol and the current epoch
                // milliseconds with underscores.
                viewModel.controls.navController.navigate(
                    MainDestination.OrderForm.MifidPdf(
                        order.registrationId,
                        listOf(
                            "order",
                            order.symbol,
                            System.currentTimeMillis().toString()
                        ).joinToString("_")
                    )
                )
            }

            else -> {
                viewModel.buildOrder()
            }
        }
        return Unit
    }
}
