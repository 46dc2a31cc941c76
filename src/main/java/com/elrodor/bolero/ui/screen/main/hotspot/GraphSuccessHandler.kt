/*
 * Records a successful graph load by cancelling any running chart collection job, then storing the
 * chosen period and the given chart state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.state.NetworkDataState

internal fun HotspotViewModel.onGraphSuccess(
    period: GraphPeriod,
    state: NetworkDataState<HotspotChartResponse>,
    response: HotspotChartResponse
) {
    collectionJob?.cancel()
    selectedPeriod = period
    chartState = state
}
