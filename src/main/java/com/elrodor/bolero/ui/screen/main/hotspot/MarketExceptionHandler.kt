/*
 * Handles a failed market stream coroutine by logging the exception to Dynatrace and Timber and
 * then asking the view model to show the profile error, and is registered in a coroutine context
 * under the supplied key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.ui.screen.main.hotspot

import kotlinx.coroutines.CoroutineScope
import com.dynatrace.android.agent.Dynatrace
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class MarketExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: HotspotViewModel,
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // handleException cannot suspend, so the suspending view model call runs in a new
        // coroutine on the given scope.
        scope.launch { viewModel.reportProfileError() }
    }
}
