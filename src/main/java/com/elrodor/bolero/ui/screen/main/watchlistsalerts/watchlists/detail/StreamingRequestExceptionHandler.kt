/*
 * Handles uncaught exceptions from the streaming items request. It reports the throwable to
 * Dynatrace and logs it with Timber. Because handleException cannot suspend, it then launches a
 * coroutine on the stored scope that sets the view model's items state to an error state.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class StreamingRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: WatchlistDetailViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        Dynatrace.reportError("Streaming network request exception", throwable)
        Timber.d(throwable, "NetworkRequest failed")
        scope.launch {
            viewModel.itemsState.value = SharedSteps.errorState(Unit, null)
        }
    }
}
