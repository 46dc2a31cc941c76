/*
 * Waits 60000 ms (60 seconds), then puts a timed-out error state into the profile state;
 * cancelling the coroutine during the delay, as the collector does on its first item, skips the
 * state write.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlinx.coroutines.delay
import timber.log.Timber

class MarketTimeout(
    private val viewModel: HotspotViewModel,
) {
    suspend fun execute() {
        delay(60000)
        Dynatrace.d()
        // Builds the timeout error state through the Timber logger
        val timeoutError = SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", arrayOf<Any>(), null)
        viewModel.profileState.value = timeoutError
    }
}
