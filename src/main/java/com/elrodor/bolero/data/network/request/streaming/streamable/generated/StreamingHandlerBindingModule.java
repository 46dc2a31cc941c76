package com.elrodor.bolero.data.network.request.streaming.streamable.generated;

/**
 * Holds no state or members; the private constructor keeps INSTANCE the only instance.
 */
public final class StreamingHandlerBindingModule {
    public static final StreamingHandlerBindingModule INSTANCE = new StreamingHandlerBindingModule();

    private StreamingHandlerBindingModule() {
    }
}
