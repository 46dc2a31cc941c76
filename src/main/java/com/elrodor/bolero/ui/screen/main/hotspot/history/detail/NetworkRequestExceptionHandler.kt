/*
 * Logs a coroutine failure, then sets the view model's state from SharedSteps.errorState. Because
 * it is keyed as a CoroutineExceptionHandler, it can be passed to launch as context.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history.detail

import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class NetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: HotspotHistoryDetailViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")

        // The state write runs as a new coroutine in the stored scope, not in the context of the
        // coroutine that failed.
        scope.launch {
            viewModel.state.value = SharedSteps.errorState(Unit, null)
        }
    }
}
