/*
 * A coroutine exception handler for order book requests. It logs the failure, then launches a
 * coroutine in the held scope that sets the view model's state to an Error with no error detail,
 * transformed through hasOrders to match the Boolean state type.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook

import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class OrderBookExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: OrderBookViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        Timber.d(exception, "NetworkRequest failed")
        // The state write happens in a new coroutine launched in the stored scope, not directly
        // inside the handler.
        scope.launch {
            viewModel.state =
                NetworkDataState.Error<OrderBookResponse>(null).transform {
                    it.hasOrders()
                }
        }
    }
}
