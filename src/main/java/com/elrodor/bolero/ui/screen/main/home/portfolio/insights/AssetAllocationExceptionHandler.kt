/*
 * Coroutine exception handler for the asset-allocation load: a failure that reaches it is reported
 * to Dynatrace, logged through Timber, and turned into an error value in
 * controller.assetAllocationState, replacing any Loading or Success value.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights

import com.dynatrace.android.agent.Dynatrace
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class AssetAllocationExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val controller: PortfolioInsightsController,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // The state write runs in a new coroutine on scope, so it lands only after handleException
        // has returned.
        scope.launch {
            controller.assetAllocationState.value =
                com.esotericsoftware.kryo.serializers.SharedSteps.errorState(Unit, null)
        }
    }
}
