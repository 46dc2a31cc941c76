package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Exception handler for the network request.
 */
internal class NetworkRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: CashAccountConvertViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // handleException cannot suspend, so the suspending error block runs in a new coroutine on
        // the given scope.
        scope.launch {
            NetworkRequestErrorLaunchBlock(viewModel).invoke()
        }
    }
}
