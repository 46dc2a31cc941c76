/*
 * Holds one shared composable lambda wrapping FooterTextContent.INSTANCE, created once at class
 * load so callers reuse that instance instead of allocating a new one.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.footer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$HotspotFooterKt {
    public static final ComposableSingletons$HotspotFooterKt INSTANCE = new ComposableSingletons$HotspotFooterKt();
    public static final ComposableLambdaImpl footerLambda = new ComposableLambdaImpl(1733592697, false, FooterTextContent.INSTANCE);
}
