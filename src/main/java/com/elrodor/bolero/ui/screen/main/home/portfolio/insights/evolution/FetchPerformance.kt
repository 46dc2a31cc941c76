package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Collects performance for each account that currentAccount emits, within this scope.
 */
suspend fun CoroutineScope.collectPerformance(model: PortfolioEvolutionViewModel) {
    model.accountProvider.currentAccount.collectFlow(this, PortfolioPerformanceCollector(model))
}
