/*
 * Builds the exception handler for the streaming yield request. Each uncaught failure is reported
 * to Dynatrace, logged at debug level, and turned into an error state on the controller's
 * yieldState.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

public fun YieldRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    scope: CoroutineScope,
    controller: HotspotInsightsController,
): CoroutineExceptionHandler {
    return object: AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        public override fun handleException(context: CoroutineContext, exception: Throwable) {
            Dynatrace.reportError("Streaming network request exception", exception)
            Timber.d(exception, "NetworkRequest failed")
            scope.launch {
                // Error(null) carries no cause, unlike the collector's error path, which passes on
                // the stream's own error object.
                controller.yieldState.value = NetworkDataState.Error(null)
            }
        }
    }
}
