package com.elrodor.bolero.ui.screen.main.home.cashaccount

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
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
class HistoryExceptionHandler(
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
            val state: NetworkDataState<CashAccountHistoryResponse> = NetworkDataState.Error(null)
            // Every write to historyState goes through transform with the same rows-not-empty
            // lambda, both here and in cashAccountHistoryRequest. Keep them in step when changing
            // one.
            viewModel.historyState.value = state.transform { response -> response.rows.isNotEmpty() }
        }
    }
}
