/*
 * Draws nothing for a navigation destination: invoke casts its four arguments and passes the
 * animated scope, back-stack entry and fourth numeric argument to
 * NavGraphSteps.checkDestinationReceivers, then returns Unit.
 */
package com.elrodor.bolero.ui.screen.auth;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.constraintlayout.compose.NavGraphSteps;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Shared stateless instance. Its body draws nothing; it only hands its arguments to
 * NavGraphSteps.checkDestinationReceivers and returns.
 */
public final class AuthNavigationLambda implements Function4 {

    /**
     * The class keeps no fields, so this one shared instance can be reused by every caller.
     */
    public static final AuthNavigationLambda INSTANCE = new AuthNavigationLambda();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        NavGraphSteps.checkDestinationReceivers((Number) obj4, composable, "$this$composable", it, "it");
        return Unit.INSTANCE;
    }
}
