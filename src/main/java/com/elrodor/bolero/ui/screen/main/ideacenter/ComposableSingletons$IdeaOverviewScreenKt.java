/*
 * Keeps two ComposableLambdaImpl objects, created once at class load around the singleton leading
 * and trailing idea overview content, so every use shares the same lambda instead of allocating a
 * new one.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$IdeaOverviewScreenKt {

    public static final ComposableSingletons$IdeaOverviewScreenKt INSTANCE = new ComposableSingletons$IdeaOverviewScreenKt();
    public static final ComposableLambdaImpl leadingContent = new ComposableLambdaImpl(-2098855952, false, IdeaOverviewLeadingContent.INSTANCE);
    public static final ComposableLambdaImpl trailingContent = new ComposableLambdaImpl(-1275543598, false, IdeaOverviewTrailingContent.INSTANCE);
}
