/*
 * Keeps two Compose lambda wrappers for the bottom navigation, one around the shared nav item
 * lambda and one around the animated badge lambda. Each is built once at class load and reused on
 * every render.
 */
package com.elrodor.bolero.ui.component.layout.navigation;

import app.navigation.BottomNavScopeItemLambda;
import app.navigation.AnimatedBadgeLambda;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$BoleroBottomNavigationKt {
    public static final ComposableSingletons$BoleroBottomNavigationKt INSTANCE = new ComposableSingletons$BoleroBottomNavigationKt();
    public static final ComposableLambdaImpl bottomNavigationLambda1 = new ComposableLambdaImpl(312167324, false, BottomNavScopeItemLambda.INSTANCE);
    public static final ComposableLambdaImpl bottomNavigationLambda2 = new ComposableLambdaImpl(-1483004334, false, AnimatedBadgeLambda.INSTANCE);
}
