/*
 * Turns each emitted account row into an order request and starts building that order on the view
 * model. The order details come from the current state of the order form builder: the operation
 * code, order type, validity, price, quantity and best execution flag. The request runs in a new
 * coroutine on the given scope, and the view model receives the scope, the exception handler, the
 * builder and the details. If that coroutine fails with an uncaught exception, the order resource
 * becomes an error and the view model's error handler runs.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.data.model.requests.normal.orders.OrderRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class OrderBuildCollector(
    private val orderFormBuilder: IpoOrderFormBuilder,
    private val iwNotation: String,
    private val coroutineScope: CoroutineScope,
    private val viewModel: IpoOrderViewModel,
) : FlowCollector<AccountsResponse.Row> {
    /**
     * Each emission builds and launches its own request, so two rows emitted in turn start two
     * requests.
     */
    override suspend fun emit(value: AccountsResponse.Row) {
        val orderForm = orderFormBuilder.form
        // When validity is null the lookup below compares codes against null, so it picks the
        // first code whose own code is null and otherwise the first code.
        val validity = orderFormBuilder.validity

        // Falls back to the first operation code when none matches the selected validity
        val operationCode = orderForm.operationCodes.find { it.code == validity?.operationCode?.defaultValue } ?: orderForm.operationCodes.firstOrNull()
        // Sent as currencySettlement below; it is the empty string when the builder has no
        // description.
        val validityDescription = orderFormBuilder.validityDescription ?: ""
        // Only the first best execution option is read; with no list or an empty list the flag is
        // true.
        val bestExecution: Boolean = orderForm.bestExecution?.firstOrNull()?.isDefault ?: true
        // Read from the first operation code, not from the code matched above; false when there
        // are no codes.
        val priipsRelevant: Boolean = orderForm.operationCodes.firstOrNull()?.isPriipsRelevant ?: false

        // The subscription is sent as a quantity at a (limit) price; text that does not parse as
        // a number is sent as null.
        val details = OrderDetails(
            orderId = null,
            iwNotation = iwNotation,
            operationCode = operationCode?.code,
            orderType = orderFormBuilder.formType?.type ?: "",
            currencySettlement = validityDescription,
            limitPrice = orderFormBuilder.price.text.toDoubleOrNull(),
            triggerPrice = null,
            orderQuantity = orderFormBuilder.quantity.text.toDoubleOrNull(),
            orderAmount = null,
            validity = validity?.type ?: "",
            validityDate = validity?.validityDate?.defaultValue,
            bestExecution = bestExecution,
            isPriipsRelevant = priipsRelevant,
            orderFlowData = orderForm.orderFlowData,
        )
        // The emitted row supplies only the client account id; everything else comes from the
        // builder.
        val order = OrderRequest(
            clientAccountId = value.rowId,
            details = details,
        )

        // An uncaught failure publishes an error without details, so the form doesn't stay stuck
        // loading.
        val orderException = CoroutineExceptionHandler { _, _ ->
            coroutineScope.launch(Dispatchers.Main) {
                // Both updates run on Dispatchers.Main, and the resource is set to Error before
                // the error callback runs.
                viewModel.buildOrderResource = NetworkDataState.Error<OrderResponse>(null)
                viewModel.processBuildOrderError(null)
            }
        }
        // The same handler is passed on to buildOrderRequest along with the scope.
        coroutineScope.launch(orderException) {
            viewModel.buildOrderRequest(
                viewModel.serviceRequestHandler,
                order,
                orderException,
                coroutineScope,
                orderFormBuilder,
                details,
            )
        }
    }
}
