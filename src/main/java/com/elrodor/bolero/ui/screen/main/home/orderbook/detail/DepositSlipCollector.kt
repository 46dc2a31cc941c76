/*
 * For each emitted account row, builds a deposit slip request from the row id and the view model's
 * order id, then fetches it in a coroutine launched in the given scope. The collector does not
 * wait for the fetch, and each emitted row starts a separate request.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.data.model.requests.normal.orderbook.OrderDepositSlipRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DepositSlipCollector(
   val scope: CoroutineScope,
   val viewModel: OrderDetailViewModel,
) : FlowCollector<com.elrodor.bolero.data.model.responses.accounts.AccountsResponse.Row> {
   override suspend fun emit(value: AccountsResponse.Row) {
      var accountId = value.rowId
      val orderDetailRequest = OrderDepositSlipRequest(
         accountId,
         viewModel.orderId
      )

      val localContext = DepositSlipExceptionHandler(
         CoroutineExceptionHandler.Key,
         scope,
         viewModel
      )
      var localServiceRequestHandler = viewModel.serviceRequestHandler
      // The handler is the launch context and is also handed to the request, together with the
      // outer scope.
      scope.launch(localContext) {
         FetchOrderDepositSlipRequest(
            handler = localServiceRequestHandler,
            request = orderDetailRequest,
            exceptionHandler = localContext,
            scope = scope,
            viewModel = viewModel
         )()
      }
   }
}
