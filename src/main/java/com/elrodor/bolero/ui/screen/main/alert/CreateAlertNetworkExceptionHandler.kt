/*
 * Turns an uncaught coroutine failure into a screen fallback: handleException logs the throwable
 * at debug level, then launches a new coroutine in the given scope.
 */
package com.elrodor.bolero.ui.screen.main.alert

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class CreateAlertNetworkExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val model: CreateAlertViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // A separate coroutine is needed because handleNetworkFailure suspends and handleException
        // does not.
        scope.launch {
            model.handleNetworkFailure()
        }
    }
}
