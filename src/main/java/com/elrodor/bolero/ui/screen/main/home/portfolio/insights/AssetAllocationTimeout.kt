/*
 * Waits 60000 ms (one minute), then sets controller.assetAllocationState to
 * SharedSteps.loggedErrorState; if this coroutine is cancelled during the delay, neither later
 * step runs.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights

import com.dynatrace.android.agent.Dynatrace
import kotlinx.coroutines.delay
import timber.log.Timber

class AssetAllocationTimeout(
    private val controller: PortfolioInsightsController,
) {
    suspend fun run() {
        delay(60000)
        Dynatrace.d()
        controller.assetAllocationState.value =
            com.esotericsoftware.kryo.serializers.SharedSteps.loggedErrorState(
                Timber.Forest,
                "NetworkRequest timed out",
                arrayOf<Any>(),
                null,
            )
    }
}
