/*
 * Turns an uncaught failure of the performance stream into a performance error state.
 * handleException reports the throwable to Dynatrace and logs it. It then launches a coroutine on
 * the given scope that sets the view model's performanceState to an Error holding no service
 * error, replacing whatever state was shown.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPerformanceResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PerformanceExceptionHandler(
    private val scope: CoroutineScope,
    private val model: PortfolioEvolutionViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            model.performanceState.value = NetworkDataState.Error<PortfolioPerformanceResponse>(null)
        }
    }
}
