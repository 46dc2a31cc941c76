/*
 * Handles exceptions for city suggestion coroutines. When installed in a coroutine context, a
 * thrown exception is logged at debug level. Then loadCitySuggestionsRequest is launched on the
 * given scope, so the view model's suggestion state is updated.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Logs a failed city suggestions request and reports it as an error state.
 */
class CitySuggestionsErrorHandler(
    private val scope: CoroutineScope,
    private val vm: EditContactAddressViewModel,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // handleException is not a suspend function, so the suspending follow-up needs its own
        // coroutine on scope.
        scope.launch {
            vm.loadCitySuggestionsRequest()
        }
    }
}
