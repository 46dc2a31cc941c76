/*
 * Takes the state from SharedSteps.errorState(Unit, null), runs processWithDefaults with a
 * timestamp-recording callback, then publishes it as the controller's price-earnings state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.processWithDefaults

suspend fun updateValuationPriceEarnings(controller: HotspotInsightsController) {
    val currentState = SharedSteps.errorState(Unit, null)
    currentState.processWithDefaults(onSuccess = { controller.recordValuationTimestamp(it) })
    controller.setValuationPriceEarningsState(currentState)
}
