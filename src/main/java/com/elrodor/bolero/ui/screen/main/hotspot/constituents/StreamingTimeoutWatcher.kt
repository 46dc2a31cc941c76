/*
 * Waits 60000 ms and then, unless it was cancelled first, logs a timeout and sets dataState to
 * Error with no detail. The first streamed response or a new fetch cancels it.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.hotspot.HotspotConstituentsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.delay
import timber.log.Timber

internal class StreamingTimeoutWatcher(private val viewModel: HotspotConstituentsViewModel) {
    suspend fun run() {
        delay(60000L)
        Dynatrace.d()
        Timber.e("NetworkRequest timed out")
        viewModel.dataState.value = NetworkDataState.Error<HotspotConstituentsResponse>(null)
    }
}
