/*
 * Coroutine exception handler that reports the failure to Dynatrace, logs it, and marks the view
 * model's account state as an Error.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class StreamingNetworkRequestExceptionHandler(key: CoroutineExceptionHandler.Key , val scope: CoroutineScope, val viewModel: OrderViewModel): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // The state write runs in a new coroutine on the held scope, not in the failing context,
        // and carries a null error payload.
        scope.launch { viewModel.accountState.value = NetworkDataState.Error<Any?>(null) }
    }

}
