/*
 * Holds one shared composable lambda wrapping the single slider thumb from
 * RangeSliderThumbLambdaKt, built once with tracking off so it is reused.
 */
package com.elrodor.bolero.ui.component.common.slider;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$BoleroSliderComponentKt {
    public static final ComposableSingletons$BoleroSliderComponentKt INSTANCE = new ComposableSingletons$BoleroSliderComponentKt();
    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(1986559595, false, RangeSliderThumbLambdaKt.getSingleSliderThumb());
}
