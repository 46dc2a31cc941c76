package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import app.lambdas2.WatchlistEmitter
import kotlinx.coroutines.CoroutineScope

class InitWatchlistCollector(
    private val model: WatchlistDetailViewModel,
    private val watchlistId: String
) {
    suspend fun run(scope: CoroutineScope) {
        // Suspends while the stored watchlist sorts emit, handing each list to WatchlistEmitter.
        model.sortStorage.watchlistSortFlow.collect(WatchlistEmitter(model, 2, watchlistId))
    }
}
