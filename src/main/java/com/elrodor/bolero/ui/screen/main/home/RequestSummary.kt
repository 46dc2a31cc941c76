/*
 * Collects the view model's current account flow in the given scope and hands each value to a
 * PortfolioSummaryCollector.
 */
package com.elrodor.bolero.ui.screen.main.home

import com.elrodor.bolero.ui.ext.collectFlow

import kotlinx.coroutines.CoroutineScope

internal class RequestSummary(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        viewModel.accountProvider.currentAccount.collectFlow(scope, collector = PortfolioSummaryCollector(scope, viewModel))
    }
}
