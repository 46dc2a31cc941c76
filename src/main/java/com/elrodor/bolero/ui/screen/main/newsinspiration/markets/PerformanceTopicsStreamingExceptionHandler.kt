/*
 * Handles exceptions for the coroutines that load performance topics. It reports the exception to
 * Dynatrace, logs it at debug level and sets the performance state, which commodities and interest
 * rates share, to an Error with no error object.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class PerformanceTopicsStreamingExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: MarketsViewModel
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // The state is set inside a launched coroutine because handleException cannot suspend.
        scope.launch {
            viewModel.marketsState.setPerformanceState(
                NetworkDataState.Error(
                    null
                )
            )
        }
    }
}
