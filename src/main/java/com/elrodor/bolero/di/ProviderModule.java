package com.elrodor.bolero.di;

/**
 * Exposes a single stateless instance, and the private constructor blocks any others.
 */
public final class ProviderModule {
    public static final ProviderModule INSTANCE = new ProviderModule();

    private ProviderModule() {
    }
}
