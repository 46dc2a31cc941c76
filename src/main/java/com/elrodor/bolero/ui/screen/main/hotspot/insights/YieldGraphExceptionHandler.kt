/*
 * Turns uncaught coroutine failures of the yield detail request into a debug log entry and an
 * error state with no cause on the controller.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

public fun YieldGraphExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    scope: CoroutineScope,
    controller: HotspotInsightsController,
): CoroutineExceptionHandler {
    return object: AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        public override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.d(exception, "NetworkRequest failed")
            // handleException cannot suspend, so the state change is launched as a new coroutine
            // on the passed scope.
            scope.launch {
                controller.setYieldDetailState(NetworkDataState.Error(null))
            }
        }
    }
}
