/*
 * Assigns chartState after a cancellable 500 ms delay; cancelling the launching job before then
 * keeps the current state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

internal suspend fun HotspotViewModel.setChartStateDelayed(newState: NetworkDataState<HotspotChartResponse>) {
    delay(500.milliseconds)
    chartState = newState
}
