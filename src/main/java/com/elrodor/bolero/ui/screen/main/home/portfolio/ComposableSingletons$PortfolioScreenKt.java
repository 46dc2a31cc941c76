package com.elrodor.bolero.ui.screen.main.home.portfolio;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Shared content lambdas for the portfolio list's spacer, skeleton row and swim lane placeholder,
 * built once at class load and reused everywhere.
 */
public final class ComposableSingletons$PortfolioScreenKt {
    public static final ComposableSingletons$PortfolioScreenKt INSTANCE = new ComposableSingletons$PortfolioScreenKt();

    public static final ComposableLambdaImpl spacerItemLambda = new ComposableLambdaImpl(SpacerItemContent.INSTANCE, false, 1435653043);

    public static final ComposableLambdaImpl skeletonRowLambda = new ComposableLambdaImpl(PortfolioSkeletonRowItem.INSTANCE, false, 956183659);

    public static final ComposableLambdaImpl swimLanePlaceholderLambda = new ComposableLambdaImpl(PortfolioSwimLanePlaceholderItem.INSTANCE, false, 1188091831);
}
