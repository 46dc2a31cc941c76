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
    /**
     * INSTANCE holds no state; the lambdas are static fields reachable without it.
     */
    public static final ComposableSingletons$KatalogBuilderKt INSTANCE = new ComposableSingletons$KatalogBuilderKt();
    /**
     * Each lambda is created once, when the class is initialized, and that single object is shared
     * by every use.
     */
    public static final ComposableLambdaImpl katalogLambda1 = new ComposableLambdaImpl(
            NudgeScreenContent.INSTANCE, false, 919100045);
    public static final ComposableLambdaImpl katalogLambda2 = new ComposableLambdaImpl(
            HeaderActionContent.INSTANCE, false, -1151562653);
    /**
     * Entries wrap either a singleton content object or a field of CatalogLambda; every one passes
     * false as its second argument.
     */
    public static final ComposableLambdaImpl katalogLambda3 = new ComposableLambdaImpl(
            CatalogLambda.headerContent, false, 1903721910);
    public static final ComposableLambdaImpl katalogLambda4 = new ComposableLambdaImpl(
            NavigationLambda.INSTANCE, false, 1510722965);
    public static final ComposableLambdaImpl katalogLambda5 = new ComposableLambdaImpl(
            TextItemCard.INSTANCE, false, 978351345);
    public static final ComposableLambdaImpl katalogLambda6 = new ComposableLambdaImpl(
            CatalogLambda.pagerContent, false, 1117724020);
    public static final ComposableLambdaImpl katalogLambda7 = new ComposableLambdaImpl(
            TabRowScreenContent.INSTANCE, false, 724725075);
    public static final ComposableLambdaImpl katalogLambda8 = new ComposableLambdaImpl(
            ProgressBarLambda.INSTANCE, false, 331726130);
    public static final ComposableLambdaImpl katalogLambda9 = new ComposableLambdaImpl(
            BackgroundImageLambda.INSTANCE, false, -61272815);
}
