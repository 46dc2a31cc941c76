/*
 * Handles uncaught coroutine failures for technical analysis. It logs the exception, then builds
 * an error state and passes it through processWithDefaults, whose onSuccess runs the timestamp
 * updater. Finally it hands that state to the controller.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.processWithDefaults
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class TechnicalAnalysisExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val controller: HotspotInsightsController,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        Timber.d(exception, "NetworkRequest failed")
        // handleException cannot suspend, so the state update runs in a new coroutine on the
        // supplied scope.
        scope.launch {
            val errorState = SharedSteps.errorState(Unit, null)
            errorState.processWithDefaults(
                onSuccess = { TechnicalAnalysisTimestampUpdater(controller)(it) },
            )
            controller.setTechnicalAnalysisState(errorState)
        }
    }
}
