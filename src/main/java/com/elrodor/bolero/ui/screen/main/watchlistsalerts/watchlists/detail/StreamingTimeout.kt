/*
 * Waits 60 seconds, since delay takes milliseconds, and then sets the items state to a logged
 * timeout error. If its coroutine is cancelled before the delay ends, nothing is set.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun awaitStreamingTimeout(viewModel: WatchlistDetailViewModel) {
    // Timeout: If not response after some time, set NetworkDataState.Error
    delay(60000)
    Dynatrace.d()
    viewModel.itemsState.value = SharedSteps.loggedErrorState(Timber, "NetworkRequest timed out", arrayOf<Any>(), null)
}
