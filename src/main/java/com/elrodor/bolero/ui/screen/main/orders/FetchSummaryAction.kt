/*
 * Collects the view model's current account flow in the given scope and hands each emitted account
 * to a HotspotSummaryCollector built from the same scope, notation and view model.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal class FetchSummaryAction(
    private val viewModel: OrderViewModel,
    private val iwNotation: String,
) {
    /**
     * The same scope is passed both to collectFlow and to the collector.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Fetch HotspotSummary from streaming service
        viewModel
            .accountProvider
            .currentAccount
            .collectFlow(
                scope = scope,
                collector = HotspotSummaryCollector(
                    scope,
                    iwNotation,
                    viewModel,
                ),
            )
    }
}
