/*
 * Holds one shared composable lambda for the watchlists screen. It is built once at class load
 * from WatchlistsScreenLambda.INSTANCE, with false as its tracked flag.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$WatchlistsScreenKt {
    public static final ComposableSingletons$WatchlistsScreenKt INSTANCE = new ComposableSingletons$WatchlistsScreenKt();
    public static final ComposableLambdaImpl lambda1;

    static {
        WatchlistsScreenLambda lambda = WatchlistsScreenLambda.INSTANCE;
        lambda1 = new ComposableLambdaImpl(-1824923086, false, lambda);
    }
}
