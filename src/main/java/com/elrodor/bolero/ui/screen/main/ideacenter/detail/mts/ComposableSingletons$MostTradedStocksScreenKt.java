package com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/* compiled from: MostTradedStocksScreen.kt */
public final class ComposableSingletons$MostTradedStocksScreenKt {
    public static final ComposableSingletons$MostTradedStocksScreenKt INSTANCE = new ComposableSingletons$MostTradedStocksScreenKt();
    public static final ComposableLambdaImpl headerLambda;
    public static final ComposableLambdaImpl contentLambda;

    static {
        // Created once when the class loads. headerLambda wraps LegendLabelText.firstLabel and
        // contentLambda wraps LegendLabelText.secondLabel.
        LegendLabelText firstLabel = LegendLabelText.firstLabel;
        headerLambda = new ComposableLambdaImpl(763122029, false, firstLabel);
        LegendLabelText secondLabel = LegendLabelText.secondLabel;
        contentLambda = new ComposableLambdaImpl(-41680668, false, secondLabel);
    }
}
