/*
 * Replaces the insights state with the error state that SharedSteps.errorState builds.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.esotericsoftware.kryo.serializers.SharedSteps

internal fun HotspotViewModel.reportInsightsError() {
    insightsState = SharedSteps.errorState(Unit, null)
}
