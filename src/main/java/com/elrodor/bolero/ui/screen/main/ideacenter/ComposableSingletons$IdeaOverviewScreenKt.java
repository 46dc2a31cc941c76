package com.elrodor.bolero.ui.screen.main.ideacenter;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Stateless composable lambdas for the idea overview screen. They are created once at class load
 * and shared by every caller.
 */
public final class ComposableSingletons$IdeaOverviewScreenKt {

    public static final ComposableSingletons$IdeaOverviewScreenKt INSTANCE = new ComposableSingletons$IdeaOverviewScreenKt();
    public static final ComposableLambdaImpl leadingContent = new ComposableLambdaImpl(IdeaOverviewLeadingContent.INSTANCE, false, -2098855952);
    public static final ComposableLambdaImpl trailingContent = new ComposableLambdaImpl(IdeaOverviewTrailingContent.INSTANCE, false, -1275543598);
}
