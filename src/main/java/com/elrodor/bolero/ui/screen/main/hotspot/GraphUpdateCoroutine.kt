/*
 * Gets an error state from SharedSteps.errorState and runs its process with success, error and
 * finish graph updates that all share that state; the error and finish updates also receive the
 * period.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.state.process

class GraphUpdateCoroutine(
    private val viewModel: HotspotViewModel,
    private val period: GraphPeriod
) {
    suspend operator fun invoke() {
        val error = SharedSteps.errorState(Unit, null)
        error.process(
            GraphSuccessUpdate(viewModel, error),
            GraphErrorUpdate(viewModel, period, error),
            GraphFinishUpdate(viewModel, period, error)
        )
    }
}
