/*
 * Supplies an ItsmeCallback: each call to the static method builds a new instance, with nothing
 * cached between calls.
 */
package com.elrodor.bolero.di;

import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback.ItsmeCallback;

import dagger.internal.Provider;

public abstract class SingletonModule_ProvideItsmeCallbackFactory implements Provider<ItsmeCallback> {
    public static ItsmeCallback provideItsmeCallback() {
        return new ItsmeCallback();
    }
}
