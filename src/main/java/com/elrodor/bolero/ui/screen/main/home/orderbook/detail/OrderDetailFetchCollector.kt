/*
 * For each emitted account row, builds an order detail request from the row id and the view
 * model's order id, then fetches it in a new coroutine in the given scope. Emit returns without
 * waiting, and every row starts its own fetch. Earlier fetches are not cancelled.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.data.model.requests.normal.orderbook.OrderDetailRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class OrderDetailFetchCollector(
   val scope: CoroutineScope,
   val viewModel: OrderDetailViewModel,
) : FlowCollector<AccountsResponse.Row> {
   override suspend fun emit(value: AccountsResponse.Row) {
      var accountId = value.rowId
      val orderDetailRequest = OrderDetailRequest(
         accountId,
         viewModel.orderId
      )

      val localContext = OrderDetailsNetworkExceptionHandler(
         CoroutineExceptionHandler.Key,
         scope,
         viewModel
      )
      var localServiceRequestHandler = viewModel.serviceRequestHandler
      // Failures go to this handler, which is also given to the request.
      scope.launch(localContext) {
         FetchOrderDetailsRequest(
            handler = localServiceRequestHandler,
            request = orderDetailRequest,
            exceptionHandler = localContext,
            scope = scope,
            viewModel = viewModel
         )()
      }
   }
}
