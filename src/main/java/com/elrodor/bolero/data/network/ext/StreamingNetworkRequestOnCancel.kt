/*
 * Cancellation callback for a streaming request, usable wherever a (Throwable?) -> Unit handler is
 * accepted; the throwable is ignored. It cancels the request's job and then, only while the
 * streaming socket is OPEN, sends an unsubscribe for the same request. The unsubscribe runs in a
 * newly launched coroutine on Dispatchers.Default, so invoke returns without waiting for it.
 */
package com.elrodor.bolero.data.network.ext

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.requests.streaming.UnsubscribeRequest
import com.elrodor.bolero.data.model.responses.unsubscribe.UnsubscribeResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.socket.StreamingWebSocket
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StreamingNetworkRequestOnCancel(
    private val job: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<*>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // A null job is skipped, but the unsubscribe below is still attempted.
        job?.cancel()

        // If the socket is in any other state, nothing is sent and the cancellation ends here.
        if (
            handler.streamingDispatcher.socket.connectionState.value == StreamingWebSocket.ConnectionState.OPEN
        ) {
            // A fresh scope has its own job, so this launch is not cancelled together with the job
            // cancelled above.
            CoroutineScope(Dispatchers.Default)
                .launch {
                    val unsubscribeRequest = UnsubscribeRequest(request)
                    val dispatcher = handler.streamingDispatcher
                    // Resolve the update handler bound to unsubscribe responses
                    val updateHandler = SharedSteps.streamingUpdateHandler(
                        UnsubscribeResponse::class.java,
                        StreamingHandlerBindingModule.INSTANCE,
                        dispatcher.json
                    )
                    // The unsubscribe goes through the same subscribe path as normal streaming
                    // requests, using the handler resolved above.
                    dispatcher.subscribeWithModel(handler, unsubscribeRequest, updateHandler)
                }
        }
    }
}
