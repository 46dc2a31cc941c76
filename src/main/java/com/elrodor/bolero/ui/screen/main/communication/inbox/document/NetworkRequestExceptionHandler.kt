/*
 * Coroutine exception handler that logs a failed network request at debug level and then launches
 * a coroutine in the scope it was built with.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.document

import com.elrodor.bolero.data.model.responses.inbox.InboxItemResponse
import com.elrodor.bolero.data.state.NetworkDataState

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Its key is CoroutineExceptionHandler, so adding it to a context replaces any other handler held
 * under that key.
 */
class NetworkRequestExceptionHandler(
    val scope: CoroutineScope,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // The launch goes to the stored scope, not to the failing coroutine's context, so it only
        // starts while that stored scope is still active.
        scope.launch {
            // The error state is built but not delivered anywhere.
            NetworkDataState.Error<InboxItemResponse>(null)
        }
    }
}
