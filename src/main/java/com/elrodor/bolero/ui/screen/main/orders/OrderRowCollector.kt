package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.data.model.requests.normal.orders.OrderRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects account rows and, for each row emitted, starts a separate order request in the given
 * scope.
 */
class OrderRowCollector(
    private val formBuilder: OrderFormBuilder,
    private val viewModel: OrderViewModel,
    private val scope: CoroutineScope
) : FlowCollector<AccountsResponse.Row> {
    /**
     * Returns as soon as the request is launched, without waiting for it to finish. Each emitted
     * row sends its own request.
     */
    override suspend fun emit(accountRow: AccountsResponse.Row) {
        // Values are read from the view model at each emission, so a later row uses whatever
        // values it holds at that time.
        val iwNotation = viewModel.iwNotation
        val fields = formBuilder.buildOrderDetails(iwNotation, viewModel.pendingOrderId)
        val request = OrderRequest(
            accountId = accountRow.rowId,
            fields = fields
        )
        // The same fields instance goes to both the handler and the block, so both work from the
        // details that were sent.
        val exceptionHandler = OrderOverviewExceptionHandler(
            key = CoroutineExceptionHandler,
            scope = scope,
            orderViewModel = viewModel,
            formBuilder = formBuilder,
            details = fields
        )
        val handlerBlock = OrderOverviewRequestBlock(
            serviceRequestHandler = viewModel.serviceRequestHandler,
            orderRequest = request,
            exceptionHandler = exceptionHandler,
            scope = scope,
            orderViewModel = viewModel,
            formBuilder = formBuilder,
            details = fields
        )
        // The handler is passed as the launch context so that failures of this launch are routed
        // to it.
        scope.launch(
            context = exceptionHandler,
            block = handlerBlock
        )
    }
}
