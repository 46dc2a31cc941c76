package com.elrodor.bolero.ui.screen.auth;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.constraintlayout.compose.f_2;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Shared stateless instance. Its body draws nothing; it only hands its arguments to f_2.h and
 * returns.
 */
public final class AuthNavigationLambda implements Function4 {

    public static final AuthNavigationLambda INSTANCE = new AuthNavigationLambda();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        f_2.h((Number) obj4, composable, "$this$composable", it, "it");
        return Unit.INSTANCE;
    }
}
