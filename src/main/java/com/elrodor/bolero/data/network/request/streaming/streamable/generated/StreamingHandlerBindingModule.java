/*
 * Builds a StreamingUpdateHandler for a model class by reflection. It derives a class name from
 * the model's package and simple name, loads that class and calls its constructor that takes a
 * Json.
 */
package com.elrodor.bolero.data.network.request.streaming.streamable.generated;

import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler;

import kotlinx.serialization.json.Json;

public final class StreamingHandlerBindingModule {
    public static final StreamingHandlerBindingModule INSTANCE = new StreamingHandlerBindingModule();

    private StreamingHandlerBindingModule() {
    }

    /**
     * The update handler generated for a streamed model: Streamable{Model}UpdateHandler in the
     * model's package, built with the Json it parses with.
     */
    @SuppressWarnings("unchecked")
    public static <T> StreamingUpdateHandler<T> createStreamingUpdateHandler(Class<T> type, Json json) {
        // For example, a model a.b.Quote maps to a.b.StreamableQuoteUpdateHandler.
        String name = type.getPackage().getName() + ".Streamable" + type.getSimpleName() + "UpdateHandler";
        try {
            return (StreamingUpdateHandler<T>) Class.forName(name).getConstructor(Json.class).newInstance(json);
        } catch (ReflectiveOperationException e) {
            // Lookup, constructor and instantiation failures, including exceptions thrown inside
            // the constructor, surface as IllegalArgumentException with the cause kept.
            throw new IllegalArgumentException("No streaming update handler for " + type.getName(), e);
        }
    }
}
