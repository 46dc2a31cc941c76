/*
 * Turns the passed value into an error state through SharedSteps.errorState and applies it with
 * process to the view model's chart and rows states.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.state.process

internal suspend fun HotspotViewModel.streamingFetchGraphError(
    it: Any?,
    period: GraphPeriod
) {
    val error = SharedSteps.errorState(it, null)
    error.process(
        { chartState = error },
        { rowsRequestStateState = error },
        { rowsRequestStateState = error }
    )
}
