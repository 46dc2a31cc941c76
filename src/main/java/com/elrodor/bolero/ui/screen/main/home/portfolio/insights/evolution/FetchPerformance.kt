package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Collects performance for each account that currentAccount emits, within this scope.
 */
suspend fun CoroutineScope.collectPerformance(model: PortfolioEvolutionViewModel) {
    val collector = PortfolioPerformanceCollector(model)
    try {
        model.accountProvider.currentAccount.collectFlow(this, collector)
    } finally {
        // A new fetchPerformance cancels this collection; the streams it started stop with it.
        collector.cancel()
    }
}
