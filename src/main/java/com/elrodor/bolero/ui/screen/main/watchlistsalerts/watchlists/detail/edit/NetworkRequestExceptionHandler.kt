/*
 * Logs any exception it receives and launches NetworkRequestFailureCoroutine in the given scope,
 * so a failed save still ends in an Error state and the save handlers.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

internal class NetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val model: WatchlistDetailEditViewModel,
    private val onComplete: () -> Unit,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch { NetworkRequestFailureCoroutine(model, onComplete).run() }
    }
}
