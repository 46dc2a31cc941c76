package com.elrodor.bolero.ui.screen.main.home.cashaccount

import com.dynatrace.android.agent.Dynatrace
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
 * running on a streaming variant of a NetworkRequest.
 */
class AvailableForTradingExceptionHandler(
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
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")

        // Set the error state
        scope.launch {
            // The state is written from a coroutine launched in scope. If scope is already
            // cancelled the block does not run and the state keeps its last value. Error(null)
            // carries no code or status.
            viewModel.availableForTradingState.value = NetworkDataState.Error(null)
        }
    }
}
