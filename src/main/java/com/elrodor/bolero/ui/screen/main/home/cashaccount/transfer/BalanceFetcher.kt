package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.elrodor.bolero.data.model.requests.streaming.cashaccount.CashAccountTransferBalanceRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Each currentAccount emission starts a new request and timeout in this scope, cancelling the
 * earlier ones.
 */
internal suspend fun CoroutineScope.fetchBalance(viewModel: CashAccountTransferViewModel) {
    viewModel.accountProvider.currentAccount.collectFlow(this, TransferBalanceFetcher(this, viewModel))
}

/**
 * Starts a streaming balance request for every account emission, together with a timeout
 * that reports an error when no response arrives in time.
 */
internal class TransferBalanceFetcher(
    private val scope: CoroutineScope,
    private val viewModel: CashAccountTransferViewModel,
) : FlowCollector<Any?> {
    // The previous account's timeout and stream.
    private var jobs = emptyList<Job>()

    /**
     * The emitted value is the current account row; the request subscribes for its id.
     */
    override suspend fun emit(value: Any?) {
        jobs.forEach { it.cancel() }
        val handler = viewModel.serviceRequestHandler
        val request = CashAccountTransferBalanceRequest((value as AccountsResponse.Row).rowId)
        val exceptionHandler = StreamingExceptionHandler(scope, viewModel)
        // The timeout is launched before subscribing and passed to the request so that the first
        // response can cancel it.
        val timeoutJob = scope.launch {
            TimeoutLambda(viewModel)()
        }
        // The exception handler is attached only to the streaming coroutine, not to the timeout.
        val streamJob = scope.launch(exceptionHandler) {
            StreamingRequestLambda(handler, request, timeoutJob, viewModel)()
        }
        jobs = listOf(timeoutJob, streamJob)
    }
}
