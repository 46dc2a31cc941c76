/*
 * Keeps one shared composable lambda around HotspotHeaderContent.INSTANCE, built at class load;
 * CoreDetailsHeaderContent passes it to AnimatedContent as the header content.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$HotspotCoreDetailsScreenKt {
    public static final ComposableSingletons$HotspotCoreDetailsScreenKt INSTANCE = new ComposableSingletons$HotspotCoreDetailsScreenKt();
    public static final ComposableLambdaImpl headerLambda = new ComposableLambdaImpl(809554627, false, HotspotHeaderContent.INSTANCE);
}
