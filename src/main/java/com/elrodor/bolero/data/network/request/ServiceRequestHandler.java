/*
 * Holds what request handling shares: a kotlinx Json instance, one dispatcher for normal requests,
 * one for streaming subscriptions, and an error callback. The constructor stores the first three
 * as given. Getters expose the Json, the callback and the normal dispatcher, while the streaming
 * dispatcher is read through its public field.
 */
package com.elrodor.bolero.data.network.request;

import com.elrodor.bolero.data.network.request.normal.dispatcher.NormalServiceRequestDispatcher;
import com.elrodor.bolero.data.network.request.streaming.dispatcher.StreamingServiceRequestDispatcher;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.Json;

public final class ServiceRequestHandler {

    public final Json json;
    public final StreamingServiceRequestDispatcher streamingDispatcher;
    public final NormalServiceRequestDispatcher normalDispatcher;
    /**
     * The constructor does not set this field, so it stays null until something assigns it
     * directly.
     */
    public Function1 errorHandler;

    public ServiceRequestHandler(Json json, StreamingServiceRequestDispatcher streamingDispatcher, NormalServiceRequestDispatcher normalDispatcher) {
        this.json = json;
        this.streamingDispatcher = streamingDispatcher;
        this.normalDispatcher = normalDispatcher;
    }

    public final Json getJson() {
        return this.json;
    }

    public final Function1 getErrorHandler() {
        return this.errorHandler;
    }

    public final NormalServiceRequestDispatcher getNormalDispatcher() {
        return this.normalDispatcher;
    }
}
