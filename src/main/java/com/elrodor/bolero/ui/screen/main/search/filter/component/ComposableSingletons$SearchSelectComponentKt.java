/*
 * Holds one composable lambda that wraps the EmptyLazyItemContent singleton. It is built once, in
 * the static initializer when the class first loads, and callers share it.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.component;

import app.ui.screens.EmptyLazyItemContent;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$SearchSelectComponentKt {
    public static final ComposableSingletons$SearchSelectComponentKt INSTANCE = new ComposableSingletons$SearchSelectComponentKt();
    public static final ComposableLambdaImpl contentLambda;

    static {
        EmptyLazyItemContent content = EmptyLazyItemContent.INSTANCE;
        // The fixed key gives the lambda a stable identity, and false builds it untracked.
        contentLambda = new ComposableLambdaImpl(179944166, false, content);
    }
}
