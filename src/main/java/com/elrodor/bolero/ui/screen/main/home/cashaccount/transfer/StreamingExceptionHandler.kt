/*
 * Catches exceptions thrown by the balance stream's coroutine, reports and logs them, then marks
 * the balance as failed.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.dynatrace.android.agent.Dynatrace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

internal class StreamingExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: CashAccountTransferViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.Forest.d(exception, "NetworkRequest failed")
        // The state update runs as a separate coroutine in the given scope, not inside the failed
        // coroutine's context.
        scope.launch {
            ExceptionLogger(viewModel)()
        }
    }
}
