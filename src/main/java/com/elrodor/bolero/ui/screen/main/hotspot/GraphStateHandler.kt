/*
 * Routes a new chart state by its current value: while the chart already holds a success,
 * collection restarts in a fresh job, and otherwise the state is stored directly.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.launch

internal fun HotspotViewModel.handleGraphState(state: NetworkDataState<HotspotChartResponse>) {
    val current = chartState
    if (current is NetworkDataState.Success) {
        // Cancelling before launching means two collections started here never run side by side.
        collectionJob?.cancel()
        collectionJob = viewModelScope.launch {
            collectGraph(state)
        }
    } else {
        chartState = state
    }
}
