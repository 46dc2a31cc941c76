/*
 * Holds one shared composable lambda for the options screen header, created once when the class
 * loads with a fixed group key, untracked, and wrapping AnimatedHotspotHeaderContent.instance.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$HotspotOptionsScreenKt {
    public static final ComposableSingletons$HotspotOptionsScreenKt instance = new ComposableSingletons$HotspotOptionsScreenKt();
    public static final ComposableLambdaImpl headerContent = new ComposableLambdaImpl(1017518840, false, AnimatedHotspotHeaderContent.instance);
}
