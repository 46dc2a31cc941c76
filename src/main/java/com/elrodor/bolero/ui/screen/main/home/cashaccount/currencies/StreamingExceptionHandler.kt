/*
 * Catches exceptions thrown in the balance streaming coroutine it is installed on, reports and
 * logs them, and then marks the balance as failed with Error(null). The state write is launched in
 * the given scope, so it runs only while that scope is still active.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class StreamingExceptionHandler(val scope: CoroutineScope, val viewModel: CashAccountConvertViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception",exception)
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            viewModel.balanceState.value = NetworkDataState.Error(null)
        }
    }
}
