/*
 * Starts a market depth stream for the current account. For each non-null account it receives, it
 * strips trailing V and B characters from the notation and builds the request. It then stops the
 * work started for the previous account and launches a timeout job next to the stream, both under
 * one supervisor. Failures from either job go to a handler that writes the error state through
 * viewModelScope.
 */
package com.elrodor.bolero.ui.screen.main.orders.marketdepth

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.requests.streaming.orders.MarketDepthRequest
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

internal suspend inline fun CoroutineScope.collectMarketDepth(
    viewModel: MarketDepthViewModel,
    iwNotation: String
) = collectFlow(
    viewModel.accountProvider.currentAccount,
    this,
) { account ->
    if (account != null) {
        // Drops every trailing V or B, so "ABC12BV" becomes "ABC12"; a notation made only of those
        // letters becomes empty.
        val processedIwNotation = iwNotation.dropLastWhile { it == 'V' || it == 'B' }

        val streamingRequest = MarketDepthRequest(account.rowId, processedIwNotation)

        // Bound to viewModelScope rather than the stream scope, so its error write still runs
        // after these jobs are cancelled.
        val exceptionHandler = StreamingRequestExceptionHandler(viewModel.viewModelScope, viewModel)

        // The previous account's timeout and stream stop, so they can't write this one's state. A
        // supervisor under the collection: cancelling it ends them too, each keeping its handler.
        coroutineContext.cancelChildren()
        val scope = this + SupervisorJob(coroutineContext.job)

        // Launched first because the stream, its collector and its completion callback all need
        // this job so they can cancel it.
        val timeoutJob = scope.launch(exceptionHandler) {
            streamingRequestTimeout(viewModel)
        }

        scope.launch(exceptionHandler) {
            streamMarketDepth(
                viewModel.serviceRequestHandler,
                streamingRequest,
                timeoutJob,
                viewModel
            )
        }.invokeOnCompletion(StreamingNetworkRequestOnCancel(timeoutJob, viewModel.serviceRequestHandler, streamingRequest))
    }
}
