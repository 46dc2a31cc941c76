/*
 * Holds a single Compose lambda wrapper for the search header around the shared search hint
 * content, created once at class load and reused.
 */
package com.elrodor.bolero.ui.component.layout.header.search;

import app.screen.components.SearchHintContent;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$BoleroSearchHeaderKt {
    public static final ComposableSingletons$BoleroSearchHeaderKt INSTANCE = new ComposableSingletons$BoleroSearchHeaderKt();
    public static final ComposableLambdaImpl searchHeaderLambda = new ComposableLambdaImpl(-1358406232, false, SearchHintContent.INSTANCE);
}
