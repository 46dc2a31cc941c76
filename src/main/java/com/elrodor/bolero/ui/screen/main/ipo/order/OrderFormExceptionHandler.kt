/*
 * Coroutine exception handler for the order form: it logs the failure and then reports it to the
 * form's consumer by sending an error state into the held producer channel.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import timber.log.Timber

class OrderFormExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val producerScope: ProducerScope<NetworkDataState<*>>,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // Sending may suspend, so it runs in a new coroutine in the held scope; the context
        // argument is not used.
        scope.launch {
            producerScope.emitOrderFormError()
        }
    }
}
