/*
 * Catches failures of the coroutines it is installed in: it logs each one at debug level, then
 * launches emitNetworkRequest in the stored scope so the failure goes through the account screen's
 * error handling.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.settings.account

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

private class NetworkRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val model: AccountViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // A new coroutine is needed because handleException is not a suspending function, while
        // emitNetworkRequest is.
        scope.launch {
            model.emitNetworkRequest()
        }
    }
}
