/*
 * Holds two shared composable lambdas for the news screen. Each is created once when the class
 * loads, with a fixed group key, untracked, and they wrap the news spacer item and the loading
 * item respectively.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$HotspotNewsScreenKt {
    public static final ComposableSingletons$HotspotNewsScreenKt instance = new ComposableSingletons$HotspotNewsScreenKt();
    public static final ComposableLambdaImpl newsContent = new ComposableLambdaImpl(1955897089, false, HotspotNewsSpacerItem.INSTANCE);
    public static final ComposableLambdaImpl newsHeaderContent = new ComposableLambdaImpl(-361211464, false, LoadingItem.INSTANCE);
}
