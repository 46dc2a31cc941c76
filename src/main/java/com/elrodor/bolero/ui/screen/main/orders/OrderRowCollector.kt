/*
 * For every account row the flow emits, builds the order details from the form builder using the
 * view model's `iwNotation` and `pendingOrderId`, then pairs them with the row's id in an
 * `OrderRequest`. It launches `fetchOrderOverviewRequest` in the given scope, with an
 * `OrderOverviewExceptionHandler` as the coroutine context. `emit` returns as soon as the
 * coroutine is launched, so collecting rows never waits for a request to finish.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.data.model.requests.normal.orders.OrderRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class OrderRowCollector(
    private val formBuilder: OrderFormBuilder,
    private val viewModel: OrderViewModel,
    private val scope: CoroutineScope
) : FlowCollector<AccountsResponse.Row> {
    override suspend fun emit(accountRow: AccountsResponse.Row) {
        val iwNotation = viewModel.iwNotation
        // The details are built once per emitted row, and that one object is shared by the
        // request, the exception handler and the fetch call.
        val fields = formBuilder.buildOrderDetails(iwNotation, viewModel.pendingOrderId)
        val request = OrderRequest(
            clientAccountId = accountRow.rowId,
            details = fields
        )
        // The same handler instance is both the launch context and an argument to the fetch call.
        val exceptionHandler = OrderOverviewExceptionHandler(
            key = CoroutineExceptionHandler,
            scope = scope,
            viewModel = viewModel,
            orderForm = formBuilder,
            orderDetails = fields
        )
        val handlerBlock: suspend CoroutineScope.() -> Unit = {
            fetchOrderOverviewRequest(
            viewModel.serviceRequestHandler,
            request,
            exceptionHandler,
            scope,
            viewModel,
            formBuilder,
            fields
        ) }
        // `launch` does not suspend, so two rows emitted in a row start two concurrent requests.
        scope.launch(
            context = exceptionHandler,
            block = handlerBlock
        )
    }
}
