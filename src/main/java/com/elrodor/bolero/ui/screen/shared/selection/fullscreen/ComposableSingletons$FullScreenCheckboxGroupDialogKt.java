/*
 * Builds two composable lambdas once, when the class loads, each with a fixed key and a block from
 * LazyItemContent.Companion or LazyItemSpacer, and keeps them in static fields so every use shares
 * them.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$FullScreenCheckboxGroupDialogKt {
    public static final ComposableLambdaImpl checkboxGroupContentLambda;
    public static final ComposableLambdaImpl checkboxGroupTitleLambda;
    /**
     * INSTANCE is created before the static block runs, because static initialisers run in textual
     * order; the constructor reads neither lambda field.
     */
    public static final ComposableSingletons$FullScreenCheckboxGroupDialogKt INSTANCE = new ComposableSingletons$FullScreenCheckboxGroupDialogKt();

    static {
        ComposableLambdaImpl composableLambdaImpl = new ComposableLambdaImpl(-714152724, false, LazyItemContent.Companion.getZERO_KIND());
        checkboxGroupTitleLambda = composableLambdaImpl;
        checkboxGroupContentLambda = new ComposableLambdaImpl(554363461, false, LazyItemSpacer.INSTANCE);
    }
}
