package com.elrodor.bolero.ui.screen.main.orders.marketdepth

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.requests.streaming.orders.MarketDepthRequest
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A null account starts no request and leaves the current state unchanged.
 */
internal suspend inline fun CoroutineScope.collectMarketDepth(
    viewModel: MarketDepthViewModel,
    iwNotation: String
) = collectFlow(
    viewModel.accountProvider.currentAccount,
    this,
) { account ->
    if (account != null) {
        // Trailing 'V' and 'B' characters are stripped, e.g. "123VB" becomes "123". A notation
        // made only of these characters becomes empty.
        val processedIwNotation = iwNotation.dropLastWhile { it == 'V' || it == 'B' }

        val streamingRequest = MarketDepthRequest(account.rowId, processedIwNotation)

        val exceptionHandler = StreamingRequestExceptionHandler(viewModel.viewModelScope, viewModel)

        // The timeout is launched before the stream so that its Job can be handed to the collector
        // and cancelled by the first response.
        val timeoutJob = viewModel.viewModelScope.launch(exceptionHandler) {
            streamingRequestTimeout(viewModel)
        }

        viewModel.viewModelScope.launch(exceptionHandler) {
            streamMarketDepth(
                viewModel.serviceRequestHandler,
                streamingRequest,
                timeoutJob,
                viewModel
            )
        }
    }
}
