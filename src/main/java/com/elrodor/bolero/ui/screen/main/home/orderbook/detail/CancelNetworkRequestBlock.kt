/*
 * Coroutine block launched after a cancel request fails. It feeds an error state from SharedSteps
 * into processWithDefaults.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineScope

internal class CancelNetworkRequestBlock(
    private val viewModel: OrderDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Builds the error state for the failed request
        val error = SharedSteps.errorState(Unit, null)
        // Registers CancelErrorHandler as onError, which shows the message, and CancelSignHandler
        // as onSuccess, which opens the sign screen.
        error.processWithDefaults(
            onError = CancelErrorHandler(viewModel),
            onSuccess = CancelSignHandler(viewModel)
        )
    }
}
