package com.elrodor.bolero.di;

/**
 * Holds a single shared instance with no state and no methods.
 */
public final class StorageModule {
    public static final StorageModule INSTANCE = new StorageModule();

    private StorageModule() {
    }
}
