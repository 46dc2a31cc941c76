/*
 * Runs one balance subscription: it sets the balance to loading, subscribes through the streaming
 * dispatcher with an update handler for the balance response type, and passes every update to the
 * response collector. Collection suspends until the stream ends or the launching job is cancelled,
 * which the fetcher does when the account changes.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

internal class StreamingRequestLambda(
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<CashAccountTransferBalanceResponse>,
    private val timeoutJob: Job?,
    private val viewModel: CashAccountTransferViewModel,
) {
    operator suspend fun invoke() {
        // Loading is set first, so the previous account's balance is not shown while the new
        // subscription starts.
        viewModel.setBalanceState(NetworkDataState.Loading)
        val dispatcher = handler.streamingDispatcher
        dispatcher
            .subscribeWithModel(
                handler,
                request,
                SharedSteps.streamingUpdateHandler(
                    CashAccountTransferBalanceResponse::class.java,
                    StreamingHandlerBindingModule.INSTANCE, dispatcher.json,
                ),
            )
            .collect(StreamingResponseCollector(timeoutJob, handler, request, viewModel))
    }
}
