/*
 * Holds three composable lambdas as static singletons, built once when the class loads so every
 * caller shares the same instances: a spacer and a primary and a secondary loader, each under its
 * own fixed key and created untracked.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$KoerstAddRunnerSheetKt {
    public static final ComposableSingletons$KoerstAddRunnerSheetKt INSTANCE = new ComposableSingletons$KoerstAddRunnerSheetKt();
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;

    static {
        // The keys differ from one another, so the runtime can tell the three groups apart.
        lambda1 = new ComposableLambdaImpl(2078403934, false, SpacerItem.INSTANCE);
        lambda2 = new ComposableLambdaImpl(-1174986435, false, LoadingItem.PRIMARY_LOADER);
        lambda3 = new ComposableLambdaImpl(1885510201, false, LoadingItem.SECONDARY_LOADER);
    }
}
