/*
 * Holds one composable lambda, built from FreeBrokerageTitleItem.INSTANCE under a fixed key, in a
 * static field created once at class load, so every use shares the same instance.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.freebrokerage;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$CashAccountFreeBrokerageScreenKt {
    public static final ComposableSingletons$CashAccountFreeBrokerageScreenKt INSTANCE = new ComposableSingletons$CashAccountFreeBrokerageScreenKt();

    public static final ComposableLambdaImpl titleLambda = new ComposableLambdaImpl(-65348249, false, FreeBrokerageTitleItem.INSTANCE);
}
