/*
 * Bridges a flow of streaming service requests to the dispatcher's socket. Each emitted value is
 * cast to StreamingServiceRequest, logged at debug level through Timber, then sent with
 * sendStreamingRequest under the collector's continuation. A value of any other type throws
 * ClassCastException.
 */
package com.elrodor.bolero.data.network.request.streaming.dispatcher;

import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import timber.log.Timber;

/**
 * Forwards each received streaming request to the dispatcher
 */
public final class StreamingRequestCollector implements FlowCollector {
    public final StreamingServiceRequestDispatcher dispatcher;

    public StreamingRequestCollector(StreamingServiceRequestDispatcher streamingServiceRequestDispatcher) {
        this.dispatcher = streamingServiceRequestDispatcher;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        StreamingServiceRequest streamingServiceRequest = (StreamingServiceRequest) o;
        StringBuilder sb = new StringBuilder("Socket request received: ");
        sb.append(streamingServiceRequest);
        sb.append(".action");
        Timber.Forest.d(sb.toString());
        Object n = this.dispatcher.socket.sendStreamingRequest(streamingServiceRequest, continuation);
        // COROUTINE_SUSPENDED is returned as is, so the collecting coroutine suspends while the
        // send finishes; any other result ends the emit with Unit.
        return n == CoroutineSingletons.COROUTINE_SUSPENDED ? n : Unit.INSTANCE;
    }
}
