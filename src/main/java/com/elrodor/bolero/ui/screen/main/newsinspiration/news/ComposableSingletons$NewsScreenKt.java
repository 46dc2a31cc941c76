/*
 * Six composable lambdas for the news screen (three placeholder variants, a spacer, a loader and
 * an empty state), each built once when the class loads and shared by every use.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$NewsScreenKt {
    public static final ComposableSingletons$NewsScreenKt INSTANCE = new ComposableSingletons$NewsScreenKt();
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;
    public static final ComposableLambdaImpl lambda4;
    public static final ComposableLambdaImpl lambda5;
    public static final ComposableLambdaImpl lambda6;

    static {
        // Each key is a fixed constant that differs from the others, and the runtime uses it to
        // tell these groups apart, so two lambdas must not share a key.
        lambda1 = new ComposableLambdaImpl(2039797748, false, NewsPlaceholderItem.INSTANCE);
        lambda2 = new ComposableLambdaImpl(1475212486, false, NewsPlaceholderListItem.INSTANCE);
        lambda3 = new ComposableLambdaImpl(-673089354, false, NewsPlaceholderItem2.INSTANCE);
        lambda4 = new ComposableLambdaImpl(-86350837, false, NewsSpacerItem.INSTANCE);
        lambda5 = new ComposableLambdaImpl(1427669570, false, NewsLoaderItem.INSTANCE);
        lambda6 = new ComposableLambdaImpl(1767645881, false, NewsEmptyStateItem.INSTANCE);
    }
}
