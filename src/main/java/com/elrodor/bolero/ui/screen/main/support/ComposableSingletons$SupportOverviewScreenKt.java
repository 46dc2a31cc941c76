/*
 * Holds two composable lambdas for the support overview screen. Each one is built once when the
 * class loads and shared by every composition instead of being recreated.
 */
package com.elrodor.bolero.ui.screen.main.support;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$SupportOverviewScreenKt {
    public static final ComposableSingletons$SupportOverviewScreenKt INSTANCE = new ComposableSingletons$SupportOverviewScreenKt();
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;

    static {
        SupportOverviewLambda2 lambda2Block = SupportOverviewLambda2.INSTANCE;
        // The int is this lambda's Compose group key, and false creates it untracked.
        lambda2 = new ComposableLambdaImpl(-1870820597, false, lambda2Block);
        SupportOverviewLambda3 lambda3Block = SupportOverviewLambda3.INSTANCE;
        lambda3 = new ComposableLambdaImpl(1144931586, false, lambda3Block);
    }
}
