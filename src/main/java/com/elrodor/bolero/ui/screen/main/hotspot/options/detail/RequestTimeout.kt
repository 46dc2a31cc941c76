package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.delay
import timber.log.Timber

internal class RequestTimeout(
    private val viewModel: HotspotOptionDetailViewModel,
    private val iwNotation: String
) {
    suspend fun run() {
        // Marks the request as failed when no response arrived within a minute
        delay(60_000)
        Dynatrace.d()
        Timber.d("NetworkRequest timed out")
        // Only reached if the wait is not cancelled. ResponseCollector cancels this job on the
        // first response.
        viewModel.detailStates[iwNotation]?.value = NetworkDataState.Error(null)
    }
}
