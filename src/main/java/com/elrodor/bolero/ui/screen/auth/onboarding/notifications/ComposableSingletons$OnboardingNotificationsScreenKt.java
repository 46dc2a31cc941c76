/*
 * Caches a single ComposableLambdaImpl around NotificationsHeaderContent.INSTANCE. The block never
 * changes, so one static instance can be handed out for every use.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.notifications;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$OnboardingNotificationsScreenKt {

    public static final ComposableSingletons$OnboardingNotificationsScreenKt INSTANCE = new ComposableSingletons$OnboardingNotificationsScreenKt();

    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(610806322, false, NotificationsHeaderContent.INSTANCE);
}
