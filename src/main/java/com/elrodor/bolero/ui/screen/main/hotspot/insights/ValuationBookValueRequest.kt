/*
 * Publishes a valuation book value state to the controller without any network call, passing it
 * through processWithDefaults with a hook that stamps the controller's lastUpdated time.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import java.util.Calendar
import com.elrodor.bolero.data.model.responses.hotspot.HotspotValuationResponse
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

internal class ValuationBookValueRequest(
    private val controller: HotspotInsightsController
) {

    private val updater: suspend (HotspotValuationResponse) -> Unit = { controller.lastUpdated.value = Calendar.getInstance().time.time }

    suspend operator fun invoke() {
        // The state comes from SharedSteps.errorState given Unit and null.
        val state: NetworkDataState<HotspotValuationResponse> =
            SharedSteps.errorState(Unit, null)
        state.processWithDefaults(onSuccess = updater)
        controller.setValuationBookValueState(state)
    }
}
