/*
 * Subscribes to the order-book stream and copies each response into the provider's state, which
 * the provider's executions flow compares with the previous snapshot. Every response, success or
 * error, cancels the timeout watcher, so its Error is set only if nothing arrives in time. The
 * call suspends until the stream ends or the enclosing coroutine is cancelled.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun CoroutineScope.launchStreamingRequest(
    handler: ServiceRequestHandler,
    request: StreamingServiceRequest<OrderBookResponse>,
    timeoutJob: Job?,
    provider: OrderExecutionProvider,
) {
    provider.state.value = NetworkDataState.Loading
    handler
        .streamingDispatcher
        .subscribeWithModel(
            serviceRequestHandler = handler,
            request = request,
            handler = StreamingHandlerBindingModule.createStreamingUpdateHandler(
                OrderBookResponse::class.java,
                handler.streamingDispatcher.json,
            ),
        )
        .collect { streamingResponse ->
            timeoutJob?.cancel()
            when (streamingResponse) {
                is StreamingResponse.Error -> {
                    // Session-expired or maintenance errors go to the error handler only when one
                    // is set, and they leave state unchanged, so it keeps its previous value.
                    if (handler.errorHandler != null && streamingResponse.error?.isSessionExpiredOrMaintenance() == true) {
                        Dynatrace.reportError("Streaming network request error - LOGOUT", streamingResponse.error!!)
                        handler.errorHandler?.invoke(streamingResponse.error!!)
                    } else {
                        streamingResponse.error?.let {
                            Dynatrace.reportError("Streaming network request error - ${request.path}", it)
                        }
                        // Any other error, including one with a null cause, replaces state with
                        // Error.
                        provider.state.value = NetworkDataState.Error(error = streamingResponse.error)
                    }
                }

                is StreamingResponse.Success -> {
                    // Each success replaces the whole snapshot rather than merging into it.
                    provider.state.value = NetworkDataState.Success(data = streamingResponse.data)
                }
            }
        }
}
