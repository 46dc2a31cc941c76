package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Installed as the CoroutineExceptionHandler context element, so uncaught failures are logged and
 * then published as an error state.
 */
class NetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: CashAccountConvertViewModel
) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(
            exception,
            "NetworkRequest failed"
        )
        // handleException cannot suspend, so the suspending report runs in a new coroutine.
        scope.launch {
            viewModel.reportNetworkFailure()
        }
    }
}
