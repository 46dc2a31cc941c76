/*
 * Builds an error state from the response, runs a processWithDefaults block that emits false to
 * showDivEarningsLabel and 0f to currentCashRatio, then stores that state on the controller.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.processWithDefaults

internal suspend fun loadDividendEarningsState(
    response: Any?,
    controller: HotspotInsightsController,
) {
    val error = SharedSteps.errorState(response, null)
    error.processWithDefaults {
        with(controller) {
            HotspotConstants.showDivEarningsLabel.emit(false)
            HotspotConstants.currentCashRatio.emit(0f)
        }
    }
    controller.setDividendEarningsState(error)
}
