package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.esotericsoftware.kryo.serializers.a_2
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineScope

internal class CancelNetworkRequestBlock(
    private val viewModel: OrderDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Builds the error state for the failed request
        val error = a_2.j(Unit, null)
        // Errors are shown as messages by CancelErrorHandler, and sign responses go to
        // CancelSignHandler for signing navigation.
        error.processWithDefaults(
            onError = CancelErrorHandler(viewModel),
            onSuccess = CancelSignHandler(viewModel)
        )
    }
}
