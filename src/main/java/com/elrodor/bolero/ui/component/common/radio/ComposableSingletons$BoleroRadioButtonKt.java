/*
 * Holds two shared composable lambdas, one wrapping EmptyRowContent and one wrapping
 * RadioOptionContent. Each is built once with a fixed key and tracking off, so every caller reuses
 * the same instance.
 */
package com.elrodor.bolero.ui.component.common.radio;

import app.lambdas.EmptyRowContent;
import app.lambdas.RadioOptionContent;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$BoleroRadioButtonKt {
    public static final ComposableSingletons$BoleroRadioButtonKt INSTANCE = new ComposableSingletons$BoleroRadioButtonKt();
    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(143977625, false, EmptyRowContent.INSTANCE);
    public static final ComposableLambdaImpl lambda2 = new ComposableLambdaImpl(919228873, false, RadioOptionContent.INSTANCE);
}
