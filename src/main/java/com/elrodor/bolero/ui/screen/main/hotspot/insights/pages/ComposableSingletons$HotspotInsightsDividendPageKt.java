/*
 * Holds two function objects created once at class load, wrapping DividendLegendLabelOne and
 * DividendLegendLabelTwo with a fixed key each, so each use reuses the same objects.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$HotspotInsightsDividendPageKt {
    public static final ComposableLambdaImpl dividendLambda1;
    public static final ComposableLambdaImpl dividendLambda2;
    public static final ComposableSingletons$HotspotInsightsDividendPageKt INSTANCE = new ComposableSingletons$HotspotInsightsDividendPageKt();

    static {
        DividendLegendLabelOne dividendLegendLabelOne = DividendLegendLabelOne.INSTANCE;
        dividendLambda1 = new ComposableLambdaImpl(-1419357485, false, dividendLegendLabelOne);
        dividendLambda2 = new ComposableLambdaImpl(-1212556932, false, DividendLegendLabelTwo.INSTANCE);
    }
}
