/*
 * Serves as the CoroutineExceptionHandler for a watchlist row delete launched by
 * WatchlistDetailViewModel. It is built with the rows and watchlist id of that one request. On
 * failure it logs the exception, then works in a new coroutine on the given scope.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.state.processWithDefaults
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

// Turns a failed delete request into an error state and handles it like a regular result.
internal class WatchlistDetailViewModelDeleteItemsNetworkRequestHandler(
    internal val scope: CoroutineScope,
    internal val viewModel: WatchlistDetailViewModel,
    private val items: List<WatchlistItemsResponse.Row>,
    private val watchlistId: String,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * An error state is published to deleteState. In processWithDefaults, the first callback
     * clears deleteState. The second removes the rows this delete targeted from the view model's
     * selection and requests the watchlist items again.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            val state = SharedSteps.errorState(Unit, null)
            viewModel.deleteState.value = state
            state.processWithDefaults(
                { viewModel.deleteState.value = null },
                {
                    viewModel.items.removeAll(items)
                    viewModel.requestWatchlistItems(watchlistId = watchlistId)
                },
            )
        }
    }
}
