/*
 * Waits 60000 ms, then logs a timeout and sets the insights state to an error. Cancelling the
 * coroutine during the delay skips both steps.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun HotspotViewModel.awaitRequestTimeout() {
    delay(60000)
    val errorLog = "NetworkRequest timed out"
    Dynatrace.d()
    val error = SharedSteps.loggedErrorState(
        Timber,
        errorLog,
        arrayOf<Any>(),
        null,
    )
    insightsState = error
}
