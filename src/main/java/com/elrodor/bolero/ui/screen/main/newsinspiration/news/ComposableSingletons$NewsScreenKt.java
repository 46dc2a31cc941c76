package com.elrodor.bolero.ui.screen.main.newsinspiration.news;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Six lambdas, each over a different news item singleton. Class initialization fills every field
 * before any of them can be read.
 */
public final class ComposableSingletons$NewsScreenKt {
    public static final ComposableSingletons$NewsScreenKt INSTANCE = new ComposableSingletons$NewsScreenKt();
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;
    public static final ComposableLambdaImpl lambda4;
    public static final ComposableLambdaImpl lambda5;
    public static final ComposableLambdaImpl lambda6;

    static {
        lambda1 = new ComposableLambdaImpl(NewsPlaceholderItem.INSTANCE, false, 2039797748);
        lambda2 = new ComposableLambdaImpl(NewsPlaceholderListItem.INSTANCE, false, 1475212486);
        lambda3 = new ComposableLambdaImpl(NewsPlaceholderItem2.INSTANCE, false, -673089354);
        lambda4 = new ComposableLambdaImpl(NewsSpacerItem.INSTANCE, false, -86350837);
        lambda5 = new ComposableLambdaImpl(NewsLoaderItem.INSTANCE, false, 1427669570);
        lambda6 = new ComposableLambdaImpl(NewsEmptyStateItem.INSTANCE, false, 1767645881);
    }
}
