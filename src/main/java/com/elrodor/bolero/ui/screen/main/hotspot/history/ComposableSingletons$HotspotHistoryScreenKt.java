package com.elrodor.bolero.ui.screen.main.hotspot.history;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds the history screen's lambdas that capture nothing. Each is built once with its own fixed
 * key and then shared across every use.
 */
public final class ComposableSingletons$HotspotHistoryScreenKt {
    public static final ComposableSingletons$HotspotHistoryScreenKt INSTANCE = new ComposableSingletons$HotspotHistoryScreenKt();
    public static final ComposableLambdaImpl animatedHeaderLambda = new ComposableLambdaImpl(AnimatedHotspotHeader.INSTANCE, false, 2076899647);
    public static final ComposableLambdaImpl historyTitleLambda = new ComposableLambdaImpl(HistoryTitleItem.INSTANCE, false, 1763229898);
    public static final ComposableLambdaImpl smallSpacerLambda = new ComposableLambdaImpl(SmallSpacerItem.INSTANCE, false, 262835521);
    public static final ComposableLambdaImpl largeSpacerLambda = new ComposableLambdaImpl(LargeSpacerItem.INSTANCE, false, 496513637);
    public static final ComposableLambdaImpl loadingLambda = new ComposableLambdaImpl(LoadingItem.INSTANCE, false, -1575746532);
}
