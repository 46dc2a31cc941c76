/*
 * Acts as a coroutine exception handler for the summary stream. It reports the exception to
 * Dynatrace, logs it through Timber, and then launches a coroutine in the given scope that sets
 * the view model's summary state to an error.
 */
package com.elrodor.bolero.ui.screen.main.home

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class SummaryExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: HomeViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            viewModel.summaryState = SharedSteps.errorState(Unit, null)
        }
    }
}
