/*
 * Gives the network request code a CoroutineExceptionHandler that also acts as a coroutine context
 * element registered under the CoroutineExceptionHandler key.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Logs a failed network request and moves the view model into the error state.
 */
class NetworkRequestExceptionHandler(private val scope: CoroutineScope, private val model: PortfolioHistoryFilterViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // The context passed in is ignored, and the state update is launched as a new coroutine on
        // the stored scope.
        scope.launch {
            model.reportNetworkError()
        }
    }
}
