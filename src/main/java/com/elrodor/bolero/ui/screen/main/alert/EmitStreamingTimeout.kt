/*
 * After waiting 60 seconds, logs a timeout and sets the load state to an Error with no payload.
 */
package com.elrodor.bolero.ui.screen.main.alert

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun emitStreamingTimeout(viewModel: CreateAlertViewModel) {
    // If the coroutine is cancelled during this wait, it stops before touching the load state.
    delay(60_000)
    Dynatrace.d()
    Timber.e("NetworkRequest timed out")
    viewModel.loadState.value = NetworkDataState.Error<Any>(null)
}
