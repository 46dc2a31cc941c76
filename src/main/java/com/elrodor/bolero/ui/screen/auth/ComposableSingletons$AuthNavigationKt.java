/*
 * Holds one shared composable lambda that wraps AuthNavigationLambda, created once when the class
 * loads so every composition reuses it.
 */
package com.elrodor.bolero.ui.screen.auth;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$AuthNavigationKt {
    public static final ComposableSingletons$AuthNavigationKt instance = new ComposableSingletons$AuthNavigationKt();
    public static final ComposableLambdaImpl composableLambda;

    static {
        composableLambda = new ComposableLambdaImpl(2059284990, false, AuthNavigationLambda.INSTANCE);
    }
}
