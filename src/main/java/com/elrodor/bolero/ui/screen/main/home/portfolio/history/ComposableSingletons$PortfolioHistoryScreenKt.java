/*
 * Holds three composable lambdas for the history list, each created once at class load so every
 * use shares the same object.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$PortfolioHistoryScreenKt {
    public static final ComposableSingletons$PortfolioHistoryScreenKt INSTANCE = new ComposableSingletons$PortfolioHistoryScreenKt();

    /**
     * The first argument is the group key Compose uses for the lambda, and false leaves it
     * untracked.
     */
    public static final ComposableLambdaImpl spacerItemLambda = new ComposableLambdaImpl(-425973541, false, PortfolioHistorySpacerItem.INSTANCE);

    public static final ComposableLambdaImpl loadingItemLambda = new ComposableLambdaImpl(1854585668, false, PortfolioHistoryLoadingItem.INSTANCE);

    public static final ComposableLambdaImpl emptyItemLambda = new ComposableLambdaImpl(-1301437587, false, PortfolioHistoryEmptyItem.INSTANCE);
}
