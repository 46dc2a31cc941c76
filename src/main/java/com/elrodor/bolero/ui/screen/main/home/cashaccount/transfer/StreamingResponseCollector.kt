package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] specifically designed to handle streaming responses.
 *
 * This class is responsible for collecting and processing items emitted by a streaming source
 * (represented by the `StreamingResponse` type) and updating the state of the associated [CashAccountTransferViewModel] accordingly.
 *
 * It handles both successful data emissions and various error scenarios, ensuring that the UI
 * reflects the current state of the data stream.
 *
 * @param T The type of data being streamed.
 *
 * @param timeoutJob A [Job] that represents a timeout operation; if provided, it will be cancelled upon the first emission.
 * @param handler The [ServiceRequestHandler] used to handle general service request errors.
 * @param request The [StreamingServiceRequest] whose action is reported on errors.
 * @param viewModel The [CashAccountTransferViewModel] whose state will be updated by the stream emissions.
 */
internal class StreamingResponseCollector<T>(
    private val timeoutJob: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<CashAccountTransferBalanceResponse>,
    private val viewModel: CashAccountTransferViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked. T must be StreamingResponse<CashAccountTransferBalanceResponse>,
        // or a ClassCastException is thrown here.
        val r = value as StreamingResponse<CashAccountTransferBalanceResponse>
        // Any emission, success or error, cancels the timeout. The timeout therefore fires only
        // when nothing arrives within the minute.
        timeoutJob?.cancel()
        when (r) {
            is StreamingResponse.Error -> {
                // A session-expired or maintenance error triggers a logout and returns without
                // touching the balance state. If no logout callback is set, it falls through and
                // becomes an ordinary Error.
                if (handler.errorHandler != null && r.error != null && r.error.isSessionExpiredOrMaintenance()) {
                    Dynatrace.reportError("Streaming network request error - LOGOUT", r.error)
                    handler.errorHandler?.invoke(r.error)
                    return
                }
                // A null error is not reported, but it still produces Error(null) below.
                if (r.error != null) {
                    Dynatrace.reportError("Streaming network request error - " + request.path, r.error)
                }
                viewModel.setBalanceState(NetworkDataState.Error(r.error))
            }
            is StreamingResponse.Success -> {
                // Each later success replaces the previous balance, so the screen follows the live
                // stream.
                viewModel.setBalanceState(NetworkDataState.Success(r.data))
            }
        }
    }
}
