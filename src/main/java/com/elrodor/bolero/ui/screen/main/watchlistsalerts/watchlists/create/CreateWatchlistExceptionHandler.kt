package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A custom [CoroutineExceptionHandler] for handling uncaught exceptions
 * occurring during the "Create Watchlist" network request.
 *
 * - Logs the exception using Timber.
 * - Reports a [NetworkDataState.Error] without error details.
 * - Passes the result to [processCreateWatchlistResult] to trigger loading, success, or error handling.
 *
 * @property model The [CreateOrEditWatchlistViewModel], responsible for UI state updates.
 * @property onComplete A callback that receives the created [WatchlistRow] or null.
 */
internal class CreateWatchlistExceptionHandler(
	key: CoroutineExceptionHandler.Key,
	private val scope: CoroutineScope,
	private val model: CreateOrEditWatchlistViewModel,
	private val onComplete: (WatchlistRow?) -> Unit,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

	/**
	 * handleException cannot suspend, so the report is launched on scope. The error has no details
	 * (null), and the caller still gets onComplete(null).
	 */
	override fun handleException(context: CoroutineContext, exception: Throwable) {
		Timber.d(exception, "NetworkRequest failed")
		scope.launch {
			model.processCreateWatchlistResult(NetworkDataState.Error(null), onComplete)
		}
	}
}
