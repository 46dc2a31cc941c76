/*
 * For each account row the flow emits, builds a cancel request from that row's id and the view
 * model's order id, then launches the request in the given scope. Emit returns as soon as the
 * coroutine starts, so collection never waits for the cancel. Each row starts its own launch.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.data.model.requests.normal.orderbook.CancelOrderRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CancelOrderCollector(
   val scope: CoroutineScope,
   val viewModel: OrderDetailViewModel,
) : FlowCollector<AccountsResponse.Row> {
   override suspend fun emit(value: AccountsResponse.Row) {
      var accountId = value.rowId
      val cancelOrderRequest = CancelOrderRequest(
         accountId,
         viewModel.orderId
      )

      val cancelOrderExceptionHandler = CancelRequestErrorHandler(
         scope,
         viewModel
      )
      var localServiceRequestHandler = viewModel.serviceRequestHandler

      // The same handler is the launch context and is also passed to the request.
      scope.launch(cancelOrderExceptionHandler) {
         this.cancelOrderRequest(
            handler = localServiceRequestHandler,
            request = cancelOrderRequest,
            exceptionHandler = cancelOrderExceptionHandler,
            viewModel = viewModel
         )
      }
   }
}
