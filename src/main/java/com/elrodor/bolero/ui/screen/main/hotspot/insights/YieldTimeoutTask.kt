/*
 * Builds a watchdog coroutine body. If it is not cancelled within 60 seconds, it logs a timeout
 * and sets the controller's yieldState to an error with no cause.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import timber.log.Timber

public fun YieldTimeoutTask(controller: HotspotInsightsController): suspend CoroutineScope.() -> Unit {
    return {
        delay(60000L)
        Dynatrace.d()
        Timber.e("NetworkRequest timed out")
        controller.yieldState.value = NetworkDataState.Error(null)
    }
}
