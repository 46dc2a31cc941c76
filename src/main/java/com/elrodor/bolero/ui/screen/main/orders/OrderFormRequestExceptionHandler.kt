/*
 * Acts as a coroutine exception handler for order form requests. It logs the failure, then starts
 * a recovery job in the supplied scope, so a failed request still ends in the form's error
 * handling.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.data.model.local.orders.TransactionType
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class OrderFormRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val model: OrderViewModel,
    private val targetOperation: TransactionType?
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // A new coroutine is needed because the job calls suspend functions, which the
        // non-suspending handleException cannot call directly.
        scope.launch {
            OrderFormRequestJob(targetOperation, model)(this)
        }
    }
}
