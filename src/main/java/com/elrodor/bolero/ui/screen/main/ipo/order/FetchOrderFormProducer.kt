/*
 * Starts the order-form fetch by handing the view model's current account flow to collectFlow,
 * together with an IpoOrderFormCollector built from the view model, iwNotation and the producer
 * scope.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.channels.ProducerScope

internal class FetchOrderFormProducer(
    private val viewModel: IpoOrderViewModel,
    private val iwNotation: String
) {

    suspend fun invoke(scope: ProducerScope<NetworkDataState<OrderFormResponse>>) {
        val context = IpoOrderFormCollector(viewModel, iwNotation, scope)
        return viewModel.accountProvider.currentAccount.collectFlow(scope, context)
    }

}
