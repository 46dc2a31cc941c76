/*
 * Coroutine exception handler for the delete flow: it logs the failure, then reports an error
 * state with no details through DeleteAlertRequest.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteAlertExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: ManageAlertsDetailViewModel,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key = CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // A new coroutine is launched because handleException is not a suspend function, while the
        // request it starts is.
        scope.launch { DeleteAlertRequest(viewModel).invoke() }
    }
}
