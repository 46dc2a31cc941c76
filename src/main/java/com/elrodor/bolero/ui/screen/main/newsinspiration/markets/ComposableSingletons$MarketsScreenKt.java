/*
 * Wraps the markets loading item content in one composable lambda that is built once at class
 * load.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.markets;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$MarketsScreenKt {
    public static final ComposableSingletons$MarketsScreenKt INSTANCE = new ComposableSingletons$MarketsScreenKt();
    public static final ComposableLambdaImpl lambda1;

    static {
        // Java runs static initialisers in text order, so lambda1 is set here before the
        // loadingContent field below copies it, and that alias points to this instance rather than
        // null.
        lambda1 = new ComposableLambdaImpl(1809160761, false, MarketsLoadingItemContent.INSTANCE);
    }

    /** The loading item under the name the markets list builder reads. */
    public static final ComposableLambdaImpl loadingContent = lambda1;
}
