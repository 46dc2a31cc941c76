/*
 * Ties request sending to the socket state. Each OPEN state starts a coroutine in the dispatcher's
 * scope that drains the dispatcher's request channel. Any other state cancels the job held in the
 * shared jobRef.
 */
package com.elrodor.bolero.data.network.request.streaming.dispatcher

import com.elrodor.bolero.data.network.request.streaming.socket.StreamingWebSocket

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class ConnectionStateCollector(private val jobRef: Ref.ObjectRef<Job?>, private val dispatcher: StreamingServiceRequestDispatcher) :
    FlowCollector<StreamingWebSocket.ConnectionState> {
    override suspend fun emit(value: StreamingWebSocket.ConnectionState) {
        if (value == StreamingWebSocket.ConnectionState.OPEN) {
            jobRef.element = dispatcher.scope.launch(dispatcher.dispatcher) { connectionStateBlock(dispatcher) }
        } else {
            jobRef.element?.cancel()
        }
    }
}

/**
 * Sends the queued requests on the socket, one by one, until the job is cancelled.
 */
internal suspend fun connectionStateBlock(dispatcher: StreamingServiceRequestDispatcher) {
    // receiveAsFlow takes each element from the channel once, so requests not yet received when
    // the job is cancelled stay queued for the collection that the next OPEN starts.
    dispatcher.channel.receiveAsFlow().collect(StreamingRequestCollector(dispatcher))
}
