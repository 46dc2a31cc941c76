package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import kotlinx.coroutines.CoroutineScope

class InitWatchlistCollector(
    private val model: WatchlistDetailViewModel,
    private val watchlistId: String
) {
    suspend fun run(scope: CoroutineScope) {
        // Suspends while the watchlists flow emits, handing each value to WatchlistEmitter.
        model.watchlistProvider.watchlists.collect(WatchlistEmitter(model, watchlistId))
    }
}
