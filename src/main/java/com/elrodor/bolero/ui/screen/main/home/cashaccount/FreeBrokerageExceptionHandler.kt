package com.elrodor.bolero.ui.screen.main.home.cashaccount

import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Exception handler attached to the coroutine context,
 * handling exceptions that are thrown in side a coroutine
 * running on a NetworkRequest.
 */
class FreeBrokerageExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: CashAccountViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Logs the given throwable exception and sets the error state.
     * @param[context] Context from which this handler is called.
     * @param[exception] Exception thrown inside of the lambda being invoked inside of the coroutine context.
     * @return Nothing.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Log this exception, by default no recovery
        Timber.d(exception, "NetworkRequest failed")

        // Set the error state
        scope.launch {
            // The write runs in a coroutine launched in scope, so it is skipped if scope is
            // cancelled. Error(null) has no code or status, unlike errors built from a response.
            viewModel.freeBrokerageState.value = NetworkDataState.Error(null)
        }
    }
}
