/*
 * Provides one shared ComposableLambdaImpl wrapping ForceUpdateHeaderContent.INSTANCE. The block
 * has no state, so a single static instance is enough.
 */
package com.elrodor.bolero.ui.screen.auth.update;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ForceUpdateScreenKt {
    public static final ComposableSingletons$ForceUpdateScreenKt INSTANCE = new ComposableSingletons$ForceUpdateScreenKt();

    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(279109174, false, ForceUpdateHeaderContent.INSTANCE);
}
