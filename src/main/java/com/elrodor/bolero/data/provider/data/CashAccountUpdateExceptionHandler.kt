/*
 * Handles a failed cash-account update by logging the exception and then, in the scope it was
 * given, passing a NetworkDataState.Error with no error object to the callback.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class CashAccountUpdateExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val callback: suspend (NetworkDataState<SignResponse>) -> Unit,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // The callback suspends, so it runs in a new coroutine. If the given scope is already
        // cancelled, the Error is not delivered.
        scope.launch {
            callback(NetworkDataState.Error(null))
        }
    }
}
