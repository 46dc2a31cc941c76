package com.elrodor.bolero.di;

/**
 * Holds one shared instance with no fields and no behaviour of its own.
 */
public final class NetworkModule {
    public static final NetworkModule INSTANCE = new NetworkModule();

    private NetworkModule() {
    }
}
