/*
 * Holds three composable lambdas, each wrapping one of the search result screen's lambda
 * singletons. All three are created once, in the static initializer when the class first loads.
 * Each gets its own fixed key and is built untracked, and callers share the instances through the
 * static fields.
 */
package com.elrodor.bolero.ui.screen.main.search.results;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$SearchResultScreenKt {
    public static final ComposableSingletons$SearchResultScreenKt INSTANCE = new ComposableSingletons$SearchResultScreenKt();
    public static final ComposableLambdaImpl firstLambda;
    public static final ComposableLambdaImpl secondLambda;
    public static final ComposableLambdaImpl thirdLambda;

    static {
        // All three fields are set within this one initializer, before any caller can read them.
        SearchResultScreenFirstLambda first = SearchResultScreenFirstLambda.INSTANCE;
        firstLambda = new ComposableLambdaImpl(2044910440, false, first);
        SearchResultScreenSecondLambda second = SearchResultScreenSecondLambda.INSTANCE;
        secondLambda = new ComposableLambdaImpl(487870161, false, second);
        SearchResultScreenThirdLambda third = SearchResultScreenThirdLambda.INSTANCE;
        thirdLambda = new ComposableLambdaImpl(-100097839, false, third);
    }
}
