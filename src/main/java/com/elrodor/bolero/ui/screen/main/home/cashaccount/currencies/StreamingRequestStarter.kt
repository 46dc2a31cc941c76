/*
 * Starts the balance stream for one account. It sets the balance to Loading, subscribes to the
 * request through the handler's streaming dispatcher and hands every update to a
 * BalanceResponseCollector. run suspends for as long as the flow keeps emitting, which is why
 * fetchBalance launches it in its own coroutine. The timeout job is passed through so that the
 * first update cancels it.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

class StreamingRequestStarter(
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<CashAccountTransferBalanceResponse>, private val timeoutJob: Job?,
    private val viewModel: CashAccountConvertViewModel,
){
    suspend fun run() {
        viewModel.balanceState.value = NetworkDataState.Loading
        val responseFlow =
            handler.streamingDispatcher.subscribeWithModel(handler, request, SharedSteps.streamingUpdateHandler(CashAccountTransferBalanceResponse::class.java, StreamingHandlerBindingModule.INSTANCE, handler.streamingDispatcher.json))
        responseFlow.collect (BalanceResponseCollector(timeoutJob, handler, request, viewModel))
    }
}
