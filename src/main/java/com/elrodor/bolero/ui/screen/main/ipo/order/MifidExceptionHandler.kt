/*
 * Coroutine exception handler for the MiFID request that logs the failure and then reacts through
 * mifidRequestFailure for the held view model.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class MifidExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: IpoOrderViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // handleException is not a suspend function, so the reaction runs in a coroutine launched
        // in the held scope rather than in the failing context.
        scope.launch {
            mifidRequestFailure(viewModel)
        }
    }
}
