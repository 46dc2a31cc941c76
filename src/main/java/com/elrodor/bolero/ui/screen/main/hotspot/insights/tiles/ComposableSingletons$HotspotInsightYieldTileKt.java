/*
 * Holds one shared composable lambda for the yield tile, created once when the class loads with a
 * fixed group key, untracked, and wrapping YieldAnimatedContent.INSTANCE.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$HotspotInsightYieldTileKt {
    public static final ComposableSingletons$HotspotInsightYieldTileKt instance = new ComposableSingletons$HotspotInsightYieldTileKt();
    public static final ComposableLambdaImpl yieldTileContent = new ComposableLambdaImpl(-1974030107, false, YieldAnimatedContent.INSTANCE);
}
