/*
 * Moves the IPO order form to its overview step once an order response arrives, then restarts the
 * view model's MiFID collection for the order details.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.ipo.IpoOrderFormStep
import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import kotlinx.coroutines.launch

internal class BuildOrderOverviewHandler(
    private val details: OrderDetails,
    private val builder: IpoOrderFormBuilder,
    private val model: IpoOrderViewModel,
) {

    /**
     * The step is set before the launch, so buildOrder and onBackPressed already branch on
     * OVERVIEW while MiFID data loads.
     */
    suspend operator fun invoke(response: OrderResponse) {
        // Move the form to the overview step
        builder.step = IpoOrderFormStep.OVERVIEW

        // Request for mifid
        model.mifidJob?.cancel()
        // The previous MiFID job is cancelled before the new one is stored, so an older collection
        // does not keep running beside it.
        model.mifidJob = model.viewModelScope.launch {
            collectMifid(model, details)
        }
    }
}
