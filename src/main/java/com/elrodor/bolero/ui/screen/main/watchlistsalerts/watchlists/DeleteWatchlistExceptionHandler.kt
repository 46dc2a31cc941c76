/*
 * Turns an exception from a watchlist deletion into an error outcome on screen. handleException
 * logs the throwable and, since it cannot suspend, launches on the given scope. That coroutine
 * writes an Error with no service error into the view model's state, then passes the same state to
 * processWithDefaults with the two callbacks below. The state is written before the callbacks run,
 * the same order the request itself uses.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The key passed in is the CoroutineExceptionHandler key, so this element fills the handler slot
 * if placed in a context; deleteWatchlist instead gives it to the request, which calls it
 * directly.
 */
class DeleteWatchlistExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: WatchlistsViewModel,
    private val watchlistId: String,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        Timber.d(exception, "NetworkRequest failed")

        scope.launch {
            val networkState: NetworkDataState<WatchlistRow> = NetworkDataState.Error(null)

            WatchlistsViewModel.updateState(viewModel, networkState)

            networkState.processWithDefaults(
                onError = onError,
                onSuccess = onSuccess,
            )
        }
    }

    /**
     * Receives the service error from the processed state, which is null for every state built in
     * this class.
     */
    private val onError: (suspend (BoleroServiceError?) -> Unit) = { error ->
        viewModel.controls.messageController.show(
            error.toBoleroMessage(
                resources = viewModel.controls.resources,
            ),
        )
    }

    /**
     * Removes the deleted row from the provider's list and shows the confirmation, like the
     * request's own success callback; a missing index or a non-Success list skips only the
     * removal.
     */
    private val onSuccess: (suspend (WatchlistRow) -> Unit) = {
        val index = viewModel.watchlistProvider.indexOf(watchlistId)

        if (index != null) {
            val data = viewModel.watchlistProvider.state.value.asSuccess()?.data

            if (data != null) {
                val list = data.toMutableList()

                list.removeAt(index)

                viewModel.watchlistProvider.mutableState.value = NetworkDataState.Success(list)
            }
        }

        viewModel.controls.messageController.show(
            BoleroMessage.Success(viewModel.controls.resources.getString(R.string.watchlist_deleted)),
        )
    }
}
