/*
 * Holds the state of the portfolio evolution screen: a chart for the selected period and streamed
 * performance data, both as NetworkDataState values the UI observes. fetchGraph and
 * fetchPerformance each cancel their running job and start a collection of the current account.
 * Graph results come back through updateGraphStateDeferred and finishGraph, while performance
 * results are written to performanceState.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPerformanceResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import java.util.Calendar
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PortfolioEvolutionViewModel(
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val portfolioProvider: PortfolioProvider,
) : ViewModel() {
    /**
     * Pending delayed graph update; it is cancelled by a newer deferred update and by finishGraph,
     * so a stale state cannot land after a newer one.
     */
    private var stateJob: Job? = null
    private var performanceJob: Job? = null
    private var graphJob: Job? = null

    val graphState = mutableStateOf<NetworkDataState<PortfolioEvolutionResponse>>(NetworkDataState.Loading)

    val performanceState = mutableStateOf<NetworkDataState<PortfolioPerformanceResponse>>(NetworkDataState.Loading)

    val graphPeriods = listOf(
        GraphPeriod.ONE_MONTH,
        GraphPeriod.THREE_MONTHS,
        GraphPeriod.SIX_MONTHS,
        GraphPeriod.YEAR_TO_DATE,
        GraphPeriod.ONE_YEAR,
        GraphPeriod.THREE_YEARS,
        GraphPeriod.FIVE_YEARS,
        GraphPeriod.SINCE_START,
    )
    var selectedPeriod by mutableStateOf(graphPeriods.first())

    fun fetchGraph(
        period: GraphPeriod,
        force: Boolean,
    ) {
        // A shown graph is kept unless force is set, e.g. a repeat call after success does
        // nothing, while fetchGraph(period, true) reloads.
        if (graphState.value is NetworkDataState.Success && !force) return

        val startDate =
            Calendar.getInstance().apply {
                when (period) {
                    // Start of the epoch, so the range covers all history.
                    GraphPeriod.SINCE_START -> timeInMillis = 0
                    else -> period.applyTo(this)
                }
            }
        val endDate = Calendar.getInstance()

        // Cancelling the previous collection keeps results for an earlier period from arriving
        // after the new one.
        graphJob?.cancel()
        graphJob =
            viewModelScope.launch {
                accountProvider.currentAccount.collectFlow(this, PortfolioEvolutionGraphCollector(this@PortfolioEvolutionViewModel, startDate, endDate, period))
            }
    }

    /** Subscribes to the performance of the current account; a new call replaces the running one. */
    fun fetchPerformance() {
        performanceJob?.cancel()
        performanceJob = viewModelScope.launch { collectPerformance(this@PortfolioEvolutionViewModel) }
    }

    // While a graph is already shown, the new state is applied after a short delay.
    internal fun updateGraphStateDeferred(state: NetworkDataState<PortfolioEvolutionResponse>) {
        if (graphState.value !is NetworkDataState.Success) {
            graphState.value = state
        } else {
            stateJob?.cancel()
            stateJob =
                viewModelScope.launch {
                    // Example: a Loading that replaces a shown graph waits 500 ms; if finishGraph
                    // runs first, it cancels this job and the graph goes straight to the final
                    // state.
                    delay(500.milliseconds)
                    graphState.value = state
                }
        }
    }

    internal fun finishGraph(period: GraphPeriod, state: NetworkDataState<PortfolioEvolutionResponse>) {
        stateJob?.cancel()
        // The selected period changes only when a fetch for it finishes, so the period and the
        // data shown stay in step.
        selectedPeriod = period
        graphState.value = state
    }

    companion object
}
