/*
 * Coroutine exception handler for the external-account request. It logs the failure, then launches
 * a coroutine on the given scope that sets both externalState and cashOutState to one shared error
 * state, so neither stays in loading.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ExternalNetworkExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val scope: CoroutineScope,
    val model: CashAccountTransferViewModel,
) : AbstractCoroutineContextElement(
    key,
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // The state writes happen in a new coroutine on the scope, not inside the handler call
        // itself.
        scope.launch {
            val state = SharedSteps.errorState(Unit, null)
            model.externalState.value = state
            model.cashOutState.value = state
        }
    }
}
