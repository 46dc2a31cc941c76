/*
 * Builds two composable lambdas once, when the class loads, each with a fixed key and a block from
 * LazyItemContent.Companion or LazyItemSpacerAlt, and keeps them in static fields shared by every
 * caller.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$FullScreenRadioGroupDialogKt {
    public static final ComposableLambdaImpl radioGroupContentLambda;
    public static final ComposableLambdaImpl radioGroupTitleLambda;
    /**
     * Initialised before the static block, since static initialisers run in textual order; the
     * private constructor touches neither lambda field.
     */
    public static final ComposableSingletons$FullScreenRadioGroupDialogKt INSTANCE = new ComposableSingletons$FullScreenRadioGroupDialogKt();

    static {
        ComposableLambdaImpl composableLambdaImpl = new ComposableLambdaImpl(2014419006, false, LazyItemContent.Companion.getONE_KIND());
        radioGroupTitleLambda = composableLambdaImpl;
        radioGroupContentLambda = new ComposableLambdaImpl(-22871099, false, LazyItemSpacerAlt.INSTANCE);
    }
}
