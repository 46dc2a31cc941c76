/*
 * Keeps three composable lambdas for the history screen, built from SpacerItem, LoadingItem and
 * EmptyStateItem. They sit in static fields created once at class load, each under its own fixed
 * key, so every use shares the same instances.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$CashAccountHistoryScreenKt {
    public static final ComposableSingletons$CashAccountHistoryScreenKt INSTANCE = new ComposableSingletons$CashAccountHistoryScreenKt();

    public static final ComposableLambdaImpl spacerLambda = new ComposableLambdaImpl(178424927, false, SpacerItem.INSTANCE);

    public static final ComposableLambdaImpl loadingLambda = new ComposableLambdaImpl(-1678727736, false, LoadingItem.INSTANCE);

    public static final ComposableLambdaImpl emptyStateLambda = new ComposableLambdaImpl(-1587456783, false, EmptyStateItem.INSTANCE);
}
