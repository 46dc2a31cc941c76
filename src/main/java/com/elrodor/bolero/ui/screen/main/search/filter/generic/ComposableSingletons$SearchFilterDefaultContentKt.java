/*
 * Holds one composable lambda that wraps the SearchFilterDefaultContentLambda singleton. It is
 * built once, when the class loads, and every caller reuses it.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.generic;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$SearchFilterDefaultContentKt {
    public static final ComposableSingletons$SearchFilterDefaultContentKt INSTANCE = new ComposableSingletons$SearchFilterDefaultContentKt();
    public static final ComposableLambdaImpl contentLambda;

    static {
        SearchFilterDefaultContentLambda content = SearchFilterDefaultContentLambda.INSTANCE;
        // Built with a fixed key, and false makes the lambda untracked.
        contentLambda = new ComposableLambdaImpl(479223539, false, content);
    }
}
