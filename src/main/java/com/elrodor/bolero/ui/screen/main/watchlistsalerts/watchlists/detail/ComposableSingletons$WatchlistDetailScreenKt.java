/*
 * Holds one shared composable lambda for the watchlist detail screen. It is built once at class
 * load from WatchlistDetailScreenLambda.INSTANCE, with false as its tracked flag.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$WatchlistDetailScreenKt {
    public static final ComposableSingletons$WatchlistDetailScreenKt INSTANCE = new ComposableSingletons$WatchlistDetailScreenKt();
    public static final ComposableLambdaImpl lambda1;

    static {
        WatchlistDetailScreenLambda lambda = WatchlistDetailScreenLambda.INSTANCE;
        lambda1 = new ComposableLambdaImpl(1496711756, false, lambda);
    }
}
