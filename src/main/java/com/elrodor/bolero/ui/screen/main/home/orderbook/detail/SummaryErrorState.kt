/*
 * Sets the view model's summary state to the error value that SharedSteps.errorState builds from
 * Unit and null.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.esotericsoftware.kryo.serializers.SharedSteps

class SummaryErrorState(private val viewModel: OrderDetailViewModel) {
    operator fun invoke() {
        viewModel.summaryState.value = SharedSteps.errorState(Unit, null)
    }
}
