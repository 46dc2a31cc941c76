/*
 * Coroutine exception handler for the pending-transfers request. It logs the failure and, from a
 * coroutine launched on the given scope, sets portfolioState to an error state.
 * runTransfersRequest calls it directly for exceptions it does not turn into states itself.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class TransfersNetworkExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val scope: CoroutineScope,
    val model: CashAccountTransferViewModel,
) : AbstractCoroutineContextElement(
    key,
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            val state = SharedSteps.errorState(Unit, null)
            model.portfolioState.value = state
        }
    }
}
