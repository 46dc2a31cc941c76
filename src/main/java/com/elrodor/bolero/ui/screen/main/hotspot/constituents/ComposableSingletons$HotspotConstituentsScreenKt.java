/*
 * Holds three shared composable lambdas for the constituents screen, built once in the static
 * initializer from the INSTANCE singletons of three lambda classes. headerLambda is the one
 * ConstituentsHeaderContent hands to AnimatedContent as its content.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$HotspotConstituentsScreenKt {
    public static final ComposableSingletons$HotspotConstituentsScreenKt INSTANCE = new ComposableSingletons$HotspotConstituentsScreenKt();
    public static final ComposableLambdaImpl contentLambda;
    public static final ComposableLambdaImpl headerLambda;
    public static final ComposableLambdaImpl titleLambda;

    static {
        // The header lambda's INSTANCE is read into a local first, while the other two are passed
        // inline; the effect is the same, and after class loading all three fields are non-null.
        ComposableSingletons$HotspotConstituentsScreenKt$lambda$627584933$1 composableSingletons$HotspotConstituentsScreenKt$lambda$627584933$1 = ComposableSingletons$HotspotConstituentsScreenKt$lambda$627584933$1.INSTANCE;
        headerLambda = new ComposableLambdaImpl(627584933, false, composableSingletons$HotspotConstituentsScreenKt$lambda$627584933$1);
        titleLambda = new ComposableLambdaImpl(-320911035, false, ComposableSingletons$HotspotConstituentsScreenKt$lambda$320911035$1.INSTANCE);
        contentLambda = new ComposableLambdaImpl(1959383804, false, ComposableSingletons$HotspotConstituentsScreenKt$lambda$1959383804$1.INSTANCE);
    }
}
