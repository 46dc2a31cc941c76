/*
 * Creates two composable lambdas once at class load, one wrapping the IPO loading item and one
 * wrapping the placeholder text item, and exposes them again under two alias fields.
 */
package com.elrodor.bolero.ui.screen.main.ipo;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/* compiled from: IpoScreen.kt */
public final class ComposableSingletons$IpoScreenKt {
    public static final ComposableSingletons$IpoScreenKt INSTANCE = new ComposableSingletons$IpoScreenKt();
    public static final ComposableLambdaImpl headerLambda;
    public static final ComposableLambdaImpl contentLambda;

    static {
        IpoLoadingItem loadingItem = IpoLoadingItem.INSTANCE;
        headerLambda = new ComposableLambdaImpl(-1182502847, false, loadingItem);
        IpoPlaceholderTextItem placeholderTextItem = IpoPlaceholderTextItem.INSTANCE;
        contentLambda = new ComposableLambdaImpl(980006713, false, placeholderTextItem);
    }

    /** The loader and the placeholder text under the names the IPO list builder reads. */
    public static final ComposableLambdaImpl loadingContent = headerLambda;
    /**
     * These alias fields must stay below the static block: static initialisers run in text order,
     * so moving them above it would copy null into both.
     */
    public static final ComposableLambdaImpl headerContent = contentLambda;
}
