/*
 * Holds composable lambdas that are created once, when the class loads, and shared by every use.
 * Each one wraps a block supplied by another file, under its own fixed key and with tracking
 * turned off.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$HotspotHistoryScreenKt {
    /**
     * Singleton instance; the lambdas are static fields and do not go through it.
     */
    public static final ComposableSingletons$HotspotHistoryScreenKt INSTANCE = new ComposableSingletons$HotspotHistoryScreenKt();
    public static final ComposableLambdaImpl animatedHeaderLambda = new ComposableLambdaImpl(2076899647, false, AnimatedHotspotHeaderKt.getAnimatedHotspotHeader());
    public static final ComposableLambdaImpl historyTitleLambda = new ComposableLambdaImpl(1763229898, false, HistoryTitleItemKt.getHistoryTitleItem());
    public static final ComposableLambdaImpl smallSpacerLambda = new ComposableLambdaImpl(262835521, false, SmallSpacerItemKt.getSmallSpacerItem());
    public static final ComposableLambdaImpl largeSpacerLambda = new ComposableLambdaImpl(496513637, false, LargeSpacerItemKt.getLargeSpacerItem());
    public static final ComposableLambdaImpl loadingLambda = new ComposableLambdaImpl(-1575746532, false, LoadingItemKt.getLoadingItem());
}
