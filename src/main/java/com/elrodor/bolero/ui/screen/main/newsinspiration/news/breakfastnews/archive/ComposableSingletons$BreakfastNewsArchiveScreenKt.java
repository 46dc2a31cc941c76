/*
 * Holds two composable lambdas, created once when the class is first initialized:
 * ArchiveScreenContentOne wraps SpacerItem.instance and ArchiveScreenContentTwo wraps
 * LoaderItem.instance, each with its own fixed key and tracking turned off.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$BreakfastNewsArchiveScreenKt {
    public static final ComposableLambdaImpl ArchiveScreenContentOne;
    public static final ComposableSingletons$BreakfastNewsArchiveScreenKt INSTANCE = new ComposableSingletons$BreakfastNewsArchiveScreenKt();
    public static final ComposableLambdaImpl ArchiveScreenContentTwo;

    static {
        SpacerItem spacerInstance = SpacerItem.instance;
        ArchiveScreenContentOne = new ComposableLambdaImpl(2072850093, false, spacerInstance);
        LoaderItem loaderInstance = LoaderItem.instance;
        ArchiveScreenContentTwo = new ComposableLambdaImpl(1872065110, false, loaderInstance);
    }
}
