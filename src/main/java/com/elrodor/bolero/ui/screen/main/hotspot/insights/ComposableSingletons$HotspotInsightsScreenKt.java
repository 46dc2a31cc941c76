/*
 * Holds one function object, built once at class load around HotspotHeaderContent.INSTANCE with a
 * fixed key, so every use shares the same object.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$HotspotInsightsScreenKt {
    public static final ComposableSingletons$HotspotInsightsScreenKt INSTANCE = new ComposableSingletons$HotspotInsightsScreenKt();
    public static final ComposableLambdaImpl screenLambda = new ComposableLambdaImpl(2037915084, false, HotspotHeaderContent.INSTANCE);
}
