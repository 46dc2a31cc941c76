/*
 * Keeps one Compose lambda wrapper for the auth header around the shared empty row-scope content,
 * built once at class load and reused on every render.
 */
package com.elrodor.bolero.ui.component.layout.header.auth;

import app.ui.layout.RowScopeEmptyContent;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$BoleroAuthHeaderKt {
    public static final ComposableSingletons$BoleroAuthHeaderKt INSTANCE = new ComposableSingletons$BoleroAuthHeaderKt();
    public static final ComposableLambdaImpl authHeaderLambda = new ComposableLambdaImpl(-63989429, false, RowScopeEmptyContent.INSTANCE);
}
