/*
 * Turns an uncaught failure of a graph fetch into a graph error state. handleException logs the
 * throwable, then launches a coroutine on the given scope. That coroutine builds an Error holding
 * no service error and passes it through process with the same three view-model callbacks that
 * fetchGraphRequest uses, so the chart for the given period ends up in an error state.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution

import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class FetchGraphExceptionHandler(
    private val scope: CoroutineScope,
    private val model: PortfolioEvolutionViewModel,
    private val period: GraphPeriod,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            val error = NetworkDataState.Error<PortfolioEvolutionResponse>(null)
            error.process(
                { model.updateGraphStateDeferred(error) },
                { model.finishGraph(period, error) },
                { model.finishGraph(period, error) },
            )
        }
    }
}
