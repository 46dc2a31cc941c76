package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlinx.coroutines.delay
import timber.log.Timber

// Marks the yield request as failed when no streaming response arrived within a minute.
suspend fun HotspotInsightsController.awaitProgressiveYieldTimeout() {
    // Sixty seconds. A response cancels this coroutine during the delay, so the timeout state is
    // never set.
    delay(60_000L)

    Dynatrace.d()
    val timeout = SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", arrayOf<Any>(), null)
    marketDataState.value = timeout
}
