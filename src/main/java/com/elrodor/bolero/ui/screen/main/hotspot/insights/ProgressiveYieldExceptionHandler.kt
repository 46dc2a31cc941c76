/*
 * Handles coroutine failures by reporting the exception to Dynatrace and logging it. It then
 * launches on the stored scope to set the controller's market data state to an Error with a null
 * payload.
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

/**
 * The key passed in becomes this element's context key, so CoroutineExceptionHandler.Key lets
 * coroutines find it as their handler.
 */
class ProgressiveYieldExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val controller: HotspotInsightsController,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            controller.marketDataState.value = NetworkDataState.Error<Nothing>(null)
        }
    }
}
