/*
 * Holds one shared composable lambda, built once under a fixed key around
 * CenteredStringText.INSTANCE, so callers reuse it instead of allocating a new one.
 */
package com.elrodor.bolero.ui.component.common.input;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.dalveza.CenteredStringText;

public final class ComposableSingletons$DalveZaAutoCompleteKt {
    public static final ComposableSingletons$DalveZaAutoCompleteKt INSTANCE = new ComposableSingletons$DalveZaAutoCompleteKt();
    public static final ComposableLambdaImpl autoCompleteContent = new ComposableLambdaImpl(-1736023441, false, CenteredStringText.INSTANCE);
}
