/*
 * Waits 60 seconds and then sets performanceState to an Error without a service error; cancelling
 * the coroutine during the delay prevents that update.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPerformanceResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun performanceTimeout(model: PortfolioEvolutionViewModel) {
    delay(60000L)
    Dynatrace.d()
    model.performanceState.value = NetworkDataState.Error<PortfolioPerformanceResponse>(null).also {
        Timber.d("NetworkRequest timed out")
    }
}
