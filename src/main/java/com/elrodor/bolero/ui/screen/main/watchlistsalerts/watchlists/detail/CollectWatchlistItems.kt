/*
 * Starts collecting the view model's current-account flow in this scope and hands each emission to
 * an AccountRowCollector for the given watchlist.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectWatchlistItems(
    viewModel: WatchlistDetailViewModel,
    watchlistId: String,
) {
    viewModel.accountProvider.currentAccount.collectFlow(this, AccountRowCollector(viewModel, this, watchlistId))
}
