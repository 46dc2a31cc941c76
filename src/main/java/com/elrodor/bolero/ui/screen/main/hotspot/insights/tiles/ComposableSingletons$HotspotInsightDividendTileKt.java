/*
 * Holds two shared composable lambdas for the dividend tile. Each is created once when the class
 * loads, with a fixed group key, untracked, and wraps the PRIMARY or SECONDARY legend label as its
 * body.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$HotspotInsightDividendTileKt {
    public static final ComposableSingletons$HotspotInsightDividendTileKt instance = new ComposableSingletons$HotspotInsightDividendTileKt();
    public static final ComposableLambdaImpl dividendAmountContent = new ComposableLambdaImpl(86827267, false, LegendItemLabel.PRIMARY);
    public static final ComposableLambdaImpl dividendSuffixContent = new ComposableLambdaImpl(-1661139668, false, LegendItemLabel.SECONDARY);
}
