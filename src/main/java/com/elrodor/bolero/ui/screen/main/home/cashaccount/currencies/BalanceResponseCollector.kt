/*
 * Turns each update of the streaming balance subscription into the view model's balance state.
 * Every update, success or error, first cancels the timeout job, so the timeout watcher never
 * fires once any update has come in. A session-expired or maintenance error goes to the request
 * handler's error handler instead of the balance state, provided that handler is set. Other errors
 * are reported with the request path and stored as NetworkDataState.Error, whose error may be
 * null.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class BalanceResponseCollector(private val timeoutJob: Job?, private val handler: ServiceRequestHandler, private val request: StreamingServiceRequest<CashAccountTransferBalanceResponse>, private val viewModel: CashAccountConvertViewModel) :
    FlowCollector<StreamingResponse<CashAccountTransferBalanceResponse>> {
    override suspend fun emit(value: StreamingResponse<CashAccountTransferBalanceResponse>) {
        timeoutJob?.cancel()
        when (value) {
            is StreamingResponse.Error -> {
                val errorHandler = handler.errorHandler
                if (errorHandler != null && value.error?.isSessionExpiredOrMaintenance() == true) {
                    Dynatrace.reportError("Streaming network request error - LOGOUT",value.error)
                    // The !! cannot fail here, because the condition above only passes when
                    // value.error is not null.
                    errorHandler(value.error!!)
                } else {
                    val error = value.error
                    if (error != null) {
                        Dynatrace.reportError("Streaming network request error - ${request.path}",error)
                    }
                    viewModel.balanceState.value = NetworkDataState.Error(
                        error
                    )
                }
            }
            is StreamingResponse.Success -> {
                viewModel.balanceState.value = NetworkDataState.Success(value.data)
            }
        }
    }
}
