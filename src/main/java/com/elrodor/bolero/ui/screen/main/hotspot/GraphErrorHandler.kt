/*
 * Records a graph failure on the view model by stopping any running chart collection job, then
 * storing the requested period and the given chart state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.state.NetworkDataState

internal fun HotspotViewModel.onGraphError(
    period: GraphPeriod,
    state: NetworkDataState<HotspotChartResponse>,
    error: BoleroServiceError?,
) {
    collectionJob?.cancel()
    selectedPeriod = period
    chartState = state
}
