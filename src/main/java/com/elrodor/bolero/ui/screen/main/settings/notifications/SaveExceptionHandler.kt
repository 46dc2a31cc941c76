/*
 * Handles exceptions of a notifications save, both ones raised in the save coroutine and ones
 * passed in by SaveRequest. It logs the throwable, then launches a coroutine in the stored scope
 * that sends the state from SharedSteps.errorState through the save error and success handlers.
 * The context argument is not used.
 */
package com.elrodor.bolero.ui.screen.main.settings.notifications

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class SaveExceptionHandler(
    val scope: CoroutineScope,
    val viewModel: NotificationsViewModel,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            SaveFailureLogger(viewModel).invoke()
        }
    }
}
