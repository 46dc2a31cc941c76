/*
 * Logs a failed history request and, in a new coroutine on the given scope, sets the view model's
 * history state to an error without details; processHistory suspends, so it cannot run directly
 * here. The key is supplied by the caller and should be CoroutineExceptionHandler.Key, so that
 * coroutines look this element up as their handler.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history

import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class HistoryRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: PortfolioHistoryViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // A failed request ends in an error state without details
        scope.launch {
            viewModel.processHistory(NetworkDataState.Error(null))
        }
    }
}
