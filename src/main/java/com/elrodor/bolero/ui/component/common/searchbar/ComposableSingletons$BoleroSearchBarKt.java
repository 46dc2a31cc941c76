/*
 * Holds one shared composable lambda wrapping SearchLeadingIcon, built once with a fixed key and
 * tracking off so callers reuse it.
 */
package com.elrodor.bolero.ui.component.common.searchbar;

import app.ui.lambda.SearchLeadingIcon;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$BoleroSearchBarKt {
    public static final ComposableSingletons$BoleroSearchBarKt INSTANCE = new ComposableSingletons$BoleroSearchBarKt();
    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(-174165175, false, SearchLeadingIcon.INSTANCE);
}
