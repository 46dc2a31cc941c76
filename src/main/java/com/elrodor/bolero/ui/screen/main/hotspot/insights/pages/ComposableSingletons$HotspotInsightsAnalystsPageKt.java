/*
 * Holds three function objects built once at class load. Each wraps RecommendationLegend,
 * LegendTextOne or LegendTextTwo with its own fixed key, so every reader shares the same objects.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$HotspotInsightsAnalystsPageKt {
    public static final ComposableLambdaImpl analystsLambda1;
    public static final ComposableLambdaImpl analystsLambda2;
    public static final ComposableLambdaImpl analystsLambda3;
    public static final ComposableSingletons$HotspotInsightsAnalystsPageKt INSTANCE = new ComposableSingletons$HotspotInsightsAnalystsPageKt();

    static {
        // This runs once during class initialization, after INSTANCE is built, because static
        // initializers run in textual order.
        RecommendationLegend recommendationLegend = RecommendationLegend.instance;
        analystsLambda1 = new ComposableLambdaImpl(-113672699, false, recommendationLegend);
        analystsLambda2 = new ComposableLambdaImpl(-358510404, false, LegendTextOne.instance);
        analystsLambda3 = new ComposableLambdaImpl(320374077, false, LegendTextTwo.instance);
    }
}
