/*
 * Holds one shared instance and one ComposableLambdaImpl that wraps
 * BoleroHeaderWithTitleUpdateBlock.INSTANCE, created once when the class loads.
 */
package com.elrodor.bolero.ui.screen.auth.users;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class UserOverviewScreenSingletons {
    public static final UserOverviewScreenSingletons INSTANCE = new UserOverviewScreenSingletons();
    public static final ComposableLambdaImpl headerLambda = new ComposableLambdaImpl(-800250938, false, BoleroHeaderWithTitleUpdateBlock.INSTANCE);
}
