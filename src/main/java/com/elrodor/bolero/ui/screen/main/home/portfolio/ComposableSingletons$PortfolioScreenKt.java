/*
 * Holds three composable lambdas, each built once when the class loads, so every use shares one
 * object instead of making a new one.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$PortfolioScreenKt {
    public static final ComposableSingletons$PortfolioScreenKt INSTANCE = new ComposableSingletons$PortfolioScreenKt();

    /**
     * The first argument is the group key Compose uses for this lambda, and false leaves the
     * lambda untracked.
     */
    public static final ComposableLambdaImpl spacerItemLambda = new ComposableLambdaImpl(1435653043, false, SpacerItemContent.INSTANCE);

    public static final ComposableLambdaImpl skeletonRowLambda = new ComposableLambdaImpl(956183659, false, PortfolioSkeletonRowItem.INSTANCE);

    public static final ComposableLambdaImpl swimLanePlaceholderLambda = new ComposableLambdaImpl(1188091831, false, PortfolioSwimLanePlaceholderItem.INSTANCE);
}
