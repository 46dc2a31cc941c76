/*
 * Holds one shared composable lambda that wraps the FilterLoaderComposable singleton. It is built
 * once when the class initializes, so every caller gets the same loader content.
 */
package com.elrodor.bolero.ui.screen.main.search.filter;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$SearchFilterScreenKt {
    public static final ComposableSingletons$SearchFilterScreenKt INSTANCE = new ComposableSingletons$SearchFilterScreenKt();
    public static final ComposableLambdaImpl loaderContent;

    static {
        FilterLoaderComposable filterLoaderComposable = FilterLoaderComposable.INSTANCE;
        loaderContent = new ComposableLambdaImpl(1615548253, false, filterLoaderComposable);
    }
}
