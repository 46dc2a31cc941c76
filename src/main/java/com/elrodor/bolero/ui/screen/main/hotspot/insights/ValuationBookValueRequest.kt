package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.esotericsoftware.kryo.serializers.a_2
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

internal class ValuationBookValueRequest(
    private val controller: HotspotInsightsController
) {

    private val updater = valuationBookValueUpdate(controller)

    suspend operator fun invoke() {
        val state: NetworkDataState<*> =
            a_2.j(Unit, null)
        // The state is processed before it is handed to the controller, in the same order as the
        // technical analysis request.
        state.processWithDefaults(successListener = updater)
        controller.setValuationBookValueState(state)
    }
}
