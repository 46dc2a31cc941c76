/*
 * Handles uncaught exceptions from the most-traded fetch coroutine by reporting each one to
 * Dynatrace, logging it through Timber, and then setting an error state on the view model.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class MostTradedStocksExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: MostTradedStocksViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // The state write runs in a new coroutine on scope; if scope is already cancelled, that
        // body never runs and the state stays as it was.
        scope.launch {
            viewModel.mostTradedState.value = SharedSteps.errorState(Unit, null)
        }
    }
}
