/*
 * Holds two shared composable lambdas for the range slider: one for the start thumb and one for
 * the end thumb, both from RangeSliderThumbLambdaKt. Each is built once with a fixed key and
 * tracking off.
 */
package com.elrodor.bolero.ui.component.common.slider;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$BoleroRangeSliderComponentKt {
    public static final ComposableSingletons$BoleroRangeSliderComponentKt INSTANCE = new ComposableSingletons$BoleroRangeSliderComponentKt();
    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(-1321870868, false, RangeSliderThumbLambdaKt.getRangeStartThumb());
    public static final ComposableLambdaImpl lambda2 = new ComposableLambdaImpl(-179523283, false, RangeSliderThumbLambdaKt.getRangeEndThumb());
}
