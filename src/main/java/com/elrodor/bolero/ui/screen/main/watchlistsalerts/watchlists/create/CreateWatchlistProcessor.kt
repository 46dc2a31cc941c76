package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process

/**
 * Processes a state of the Create Watchlist request and invokes
 * the appropriate loading, success, or error handler.
 *
 * Delegates state changes to the following extension functions:
 * - [createWatchlistLoading]
 * - [createWatchlistSuccess]
 * - [createWatchlistError]
 *
 * @param result The state to process.
 * @param onComplete Callback invoked with the created [WatchlistRow], or null on error.
 */
internal suspend fun CreateOrEditWatchlistViewModel.processCreateWatchlistResult(
	result: NetworkDataState<WatchlistRow>,
	onComplete: (WatchlistRow?) -> Unit,
) {
	// Maps each state to a create step; runCreateWatchlistRequest builds the same mapping inside
	// report, so a change here has to be mirrored there.
	process(
		result,
		{ createWatchlistLoading() },
		{ error -> createWatchlistError(error ?: BoleroServiceError(), onComplete) },
		{ createdWatchlistRow -> createWatchlistSuccess(createdWatchlistRow, onComplete) },
	)
}
