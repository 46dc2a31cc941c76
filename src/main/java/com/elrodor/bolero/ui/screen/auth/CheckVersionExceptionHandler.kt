/*
 * Turns an uncaught failure of the version check coroutine into a logged event and a failure
 * result. The same instance is installed on the launch and also called directly from the catch
 * blocks of requestVersionCheck.
 */
package com.elrodor.bolero.ui.screen.auth

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class CheckVersionExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: AuthViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // handleException cannot suspend, so the suspending failure path runs in a new coroutine
        // on the given scope.
        scope.launch { checkVersionFailure(viewModel) }
    }
}
