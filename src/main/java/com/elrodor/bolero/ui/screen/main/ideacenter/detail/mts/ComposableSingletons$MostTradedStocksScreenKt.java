package com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function3;

/* compiled from: MostTradedStocksScreen.kt */
public final class ComposableSingletons$MostTradedStocksScreenKt {
    public static final ComposableSingletons$MostTradedStocksScreenKt INSTANCE = new ComposableSingletons$MostTradedStocksScreenKt();
    public static final ComposableLambdaImpl headerLambda;
    public static final ComposableLambdaImpl contentLambda;

    static {
        // Created once when the class loads. headerLambda wraps the label of the first legend entry and
        // contentLambda that of the second.
        Function3 firstLabel = LegendLabelText.Companion.render(LegendLabelText.MOST_TRADED_TOTAL_TURNOVER);
        headerLambda = new ComposableLambdaImpl(763122029, false, firstLabel);
        Function3 secondLabel = LegendLabelText.Companion.render(LegendLabelText.MOST_TRADED_PERCENTAGE);
        contentLambda = new ComposableLambdaImpl(-41680668, false, secondLabel);
    }
}
