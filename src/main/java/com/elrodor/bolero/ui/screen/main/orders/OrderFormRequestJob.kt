/*
 * Handles a failed request: builds an error state, publishes it on the view model, then runs it
 * through the same error and success handlers used for normal responses. The target operation is
 * kept for the success path.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineScope

class OrderFormRequestJob(
    private val targetOperation: TransactionType?,
    private val model: OrderViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Publish an error state and run it through the regular form handlers
        val state = SharedSteps.errorState(Unit, null)
        // The state is set before processing, so observers see the error before either handler
        // runs.
        model.setPortfolioState(state)
        state.processWithDefaults(
            onError = OrderFormErrorHandler(model),
            onSuccess = OrderFormResponseHandler(targetOperation, model)
        )
    }
}
