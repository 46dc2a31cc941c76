/*
 * Acts as a coroutine exception handler that logs each failure it receives and reports it to the
 * state dispatcher as an error state with no service error attached.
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

internal class ContactInfoNetworkExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val stateDispatcher: suspend (NetworkDataState<SignResponse>) -> Unit
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        Timber.d(exception, "NetworkRequest failed")
        // handleException cannot suspend, so the suspending dispatcher runs in a new coroutine on
        // the given scope, and the error state arrives only once that coroutine runs.
        scope.launch { stateDispatcher(NetworkDataState.Error(null)) }
    }
}
