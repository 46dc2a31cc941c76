/*
 * Holds nine Compose lambdas as static singletons. Each one wraps a catalog content object in a
 * ComposableLambdaImpl, so every reference shares the same wrapper instead of creating a new one.
 * The shared INSTANCE field holds no state of its own.
 */
package com.elrodor.bolero.ui.catalog;

import app.catalog.ui.BackgroundImageLambda;
import app.catalog.ui.CatalogLambda;
import app.catalog.ui.HeaderActionContent;
import app.catalog.ui.NavigationLambda;
import app.catalog.ui.NudgeScreenContent;
import app.catalog.ui.ProgressBarLambda;
import app.catalog.ui.TabRowScreenContent;
import app.catalog.ui.TextItemCard;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$KatalogBuilderKt {
    public static final ComposableSingletons$KatalogBuilderKt INSTANCE = new ComposableSingletons$KatalogBuilderKt();
    /**
     * Each wrapper takes a fixed int key that the Compose runtime uses to tell lambdas apart,
     * false for the tracked flag, and the block to run; all nine keys here are different.
     */
    public static final ComposableLambdaImpl katalogLambda1 = new ComposableLambdaImpl(
            919100045, false, NudgeScreenContent.INSTANCE);
    public static final ComposableLambdaImpl katalogLambda2 = new ComposableLambdaImpl(
            -1151562653, false, HeaderActionContent.INSTANCE);
    /**
     * This entry and the sixth one wrap fields of CatalogLambda instead of singleton INSTANCE
     * objects.
     */
    public static final ComposableLambdaImpl katalogLambda3 = new ComposableLambdaImpl(
            1903721910, false, CatalogLambda.headerContent);
    public static final ComposableLambdaImpl katalogLambda4 = new ComposableLambdaImpl(
            1510722965, false, NavigationLambda.INSTANCE);
    public static final ComposableLambdaImpl katalogLambda5 = new ComposableLambdaImpl(
            978351345, false, TextItemCard.INSTANCE);
    public static final ComposableLambdaImpl katalogLambda6 = new ComposableLambdaImpl(
            1117724020, false, CatalogLambda.pagerContent);
    public static final ComposableLambdaImpl katalogLambda7 = new ComposableLambdaImpl(
            724725075, false, TabRowScreenContent.INSTANCE);
    public static final ComposableLambdaImpl katalogLambda8 = new ComposableLambdaImpl(
            331726130, false, ProgressBarLambda.INSTANCE);
    /**
     * The last entry follows the same pattern, with a negative key, which the int parameter
     * accepts like any other value.
     */
    public static final ComposableLambdaImpl katalogLambda9 = new ComposableLambdaImpl(
            -61272815, false, BackgroundImageLambda.INSTANCE);
}
