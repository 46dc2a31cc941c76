/*
 * Builds and runs an order form request for the account that the view model's account provider
 * supplies. The account's rowId is combined with the notation and the optional order id.
 * Exceptions from the request go to an OrderFormRequestExceptionHandler built from the same scope
 * and target operation.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.requests.normal.orders.OrderFormRequest
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal class FetchOrderFormBlock(
    private val viewModel: OrderViewModel,
    private val iwNotation: String,
    private val orderId: String?,
    private val targetOperation: TransactionType?
) {
    suspend fun run(scope: CoroutineScope) = viewModel.accountProvider.currentAccount.collectFlow(scope) {
        FetchOrderFormRequest(
            handler = viewModel.serviceRequestHandler,
            request = OrderFormRequest(iwNotation, it.rowId, orderId),
            exceptionHandler = OrderFormRequestExceptionHandler(scope, viewModel, targetOperation),
            viewModel = viewModel,
            targetOperation = targetOperation
        ).run(scope)
    }
}
