/*
 * Handles uncaught failures of the watchlist reset request. It logs the throwable, builds an error
 * state, publishes it as the view model's update state, and then passes it through
 * processWithDefaults to the view model's reset error and reset success callbacks.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.processWithDefaults
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ResetWatchlistExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: WatchlistDetailViewModel
) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        Timber.d(throwable, "NetworkRequest failed")
        // handleException is not a suspend function, so the state updates run in a new coroutine
        // launched on the stored scope.
        scope.launch {
            val errorState = SharedSteps.errorState(Unit, null)
            viewModel.setUpdateState(errorState)
            errorState.processWithDefaults(
                viewModel::resetWatchlistError,
                viewModel::resetWatchlistSuccess
            )
        }
    }
}
