package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.data.model.requests.normal.orders.OrderRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collects account rows; each emitted row builds one order request for that row and submits it in
 * coroutineScope, so emit returns before the request finishes.
 */
class OrderBuildCollector(
    private val orderFormBuilder: IpoOrderFormBuilder,
    private val iwNotation: String,
    private val coroutineScope: CoroutineScope,
    private val viewModel: IpoOrderViewModel,
) : FlowCollector<AccountsResponse.Row> {
    override suspend fun emit(value: AccountsResponse.Row) {
        val orderForm = orderFormBuilder.form
        val validity = orderFormBuilder.validity

        // Falls back to the first operation code when none matches the selected validity
        val operationCode = orderForm.operationCodes.find { it.code == validity?.operationCode?.code } ?: orderForm.operationCodes.firstOrNull()
        val validityDescription = orderFormBuilder.validityDescription.value ?: ""
        // With no best-execution options this defaults to true; only the first option's isDefault
        // is read.
        val bestExecution: Boolean = orderForm.bestExecution?.firstOrNull()?.isDefault ?: true
        // Read from the first operation code, not from the one matched to the validity above.
        val priipsRelevant: Boolean = orderForm.operationCodes.firstOrNull()?.isPriipsRelevant ?: false

        // Price text wins when it parses as a number; otherwise quantity is used. Price "" with
        // quantity "10" gives 10.0, and null if neither parses.
        val amount = orderFormBuilder.price.value.text.toDoubleOrNull() ?: orderFormBuilder.quantity.value.text.toDoubleOrNull()

        val order = OrderRequest(
            rowId = value.rowId,
            orderDetails = OrderDetails(
                isin = iwNotation,
                operationCode = operationCode?.code,
                transTypes = orderFormBuilder.formType?.type ?: "",
                expirationType = validityDescription,
                amount = amount,
                orderValidity = validity?.type ?: "",
                expirationDate = validity?.validityDate?.value,
                isInTopPosition = bestExecution,
                isPriips = priipsRelevant,
                orderFlowData = orderForm.orderFlowData,
            ),
        )

        // Clears the loading flag on Main after an uncaught failure, so the form doesn't stay
        // stuck loading.
        val orderException = CoroutineExceptionHandler { _, _ ->
            coroutineScope.launch(Dispatchers.Main) {
                orderFormBuilder.loading.value = false
            }
        }
        coroutineScope.launch(orderException) {
            viewModel.serviceRequestHandler.networkRequestBlock(order, handler = orderException) {
                viewModel.orderState.networkDataState {
                    // The flags change on Main before the step switch; back is disabled only on
                    // success.
                    withContext(Dispatchers.Main) {
                        orderFormBuilder.backEnabled = false
                        orderFormBuilder.loading.value = false
                    }
                    viewModel.pushToStep(IpoOrderStep.Confirmation, order.orderDetails)
                }.whenError {
                    withContext(Dispatchers.Main) {
                        orderFormBuilder.loading.value = false
                    }
                }
            }
        }
    }
}
