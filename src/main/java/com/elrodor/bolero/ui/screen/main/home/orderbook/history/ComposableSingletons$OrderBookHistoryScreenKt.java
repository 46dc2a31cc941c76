/*
 * Holds three composable lambdas as static singletons that are created once at class load, so
 * every use shares one instance instead of allocating a new one per composition. Each wraps an
 * item object under a fixed key.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.history;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$OrderBookHistoryScreenKt {
    public static final ComposableSingletons$OrderBookHistoryScreenKt INSTANCE = new ComposableSingletons$OrderBookHistoryScreenKt();
    public static final ComposableLambdaImpl emptyStateContent = new ComposableLambdaImpl(1647725633, false, SpacerItem.INSTANCE);
    public static final ComposableLambdaImpl rowContent = new ComposableLambdaImpl(-1505205014, false, LoadingItem.INSTANCE);
    public static final ComposableLambdaImpl headerContent = new ComposableLambdaImpl(-1897315501, false, EmptyItem.INSTANCE);
}
