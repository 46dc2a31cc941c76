package com.elrodor.bolero.di;

/**
 * Provides one shared, empty instance that cannot be constructed from outside.
 */
public final class SingletonModule {
    public static final SingletonModule INSTANCE = new SingletonModule();

    private SingletonModule() {
    }
}
