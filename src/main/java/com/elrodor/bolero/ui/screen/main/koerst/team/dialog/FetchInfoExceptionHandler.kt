/*
 * Coroutine exception handler registered under the CoroutineExceptionHandler key. It logs any
 * failure it receives and then moves the dialog into an error state.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.dialog

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class FetchInfoExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: KoerstInfoDialogViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // The error state is set from a new coroutine launched in the stored scope, not from the
        // context that failed.
        scope.launch(block = FetchInfoErrorLambda(viewModel))
    }
}
