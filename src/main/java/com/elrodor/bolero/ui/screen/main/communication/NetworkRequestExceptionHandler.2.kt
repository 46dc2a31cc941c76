package com.elrodor.bolero.ui.screen.main.communication

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * Registered under CoroutineExceptionHandler.Key, so it also works as the handler element of a
 * coroutine context.
 */
class NetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val vm: CommunicationViewModel,
    private val onComplete: () -> Unit,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // handleException is not suspending, so the error state is applied in a new coroutine on
        // the given scope.
        scope.launch {
            vm.applyNetworkError(onComplete)
        }
    }
}
