package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.esotericsoftware.kryo.serializers.a_2
import com.elrodor.bolero.data.state.processWithDefaults

suspend fun updateValuationPriceEarnings(controller: HotspotInsightsController) {
    val currentState = a_2.j(Unit, null)
    // The price-earnings callback runs on the state before the controller receives it.
    currentState.processWithDefaults(onSuccess = { controller.recordValuationTimestamp(it) })
    controller.setValuationPriceEarningsState(currentState)
}
