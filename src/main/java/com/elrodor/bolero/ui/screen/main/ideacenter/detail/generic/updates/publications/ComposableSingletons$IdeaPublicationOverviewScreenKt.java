/*
 * Builds two composable lambdas once, at class load, wrapping a spacer item and a loading item, so
 * the publication overview screen can reuse the same instances across recompositions.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/* compiled from: IdeaPublicationOverviewScreen.kt */
public final class ComposableSingletons$IdeaPublicationOverviewScreenKt {
    public static final ComposableSingletons$IdeaPublicationOverviewScreenKt INSTANCE = new ComposableSingletons$IdeaPublicationOverviewScreenKt();
    public static final ComposableLambdaImpl overviewHeaderLambda;
    public static final ComposableLambdaImpl overviewBodyLambda;

    static {
        IdeaPublicationOverviewSpacerItem spacerItem = IdeaPublicationOverviewSpacerItem.INSTANCE;
        // Field names aside, the header lambda wraps the spacer item and the body lambda wraps the
        // loading item.
        overviewHeaderLambda = new ComposableLambdaImpl(1434193578, false, spacerItem);
        PublicationLoadingItem loadingItem = PublicationLoadingItem.INSTANCE;
        overviewBodyLambda = new ComposableLambdaImpl(-514066527, false, loadingItem);
    }
}
