/*
 * Draws the track of a Material 3 range slider through a composable function object, using the
 * app's slider colors, no stop indicator and no gap between thumbs and track.
 */
package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The width property is applied as the track height, and invoke draws from the captured state, not
 * from its parameter.
 */
class SliderRangeComposable(
    val width: Dp,
    val state: RangeSliderState
) : @Composable (RangeSliderState, Composer, Int) -> Unit {
    @Composable
    override fun invoke(it: RangeSliderState, composer: Composer, changed: Int) {
        // A zero trackInsideCornerSize leaves the inner track ends square.
        SliderDefaults.Track(
            state,
            Modifier.height(width),
            colors = BoleroSliderColors.sliderColors(currentComposer),
            drawStopIndicator = null,
            thumbTrackGapSize = 0.dp,
            trackInsideCornerSize = 0.dp
        )
    }
}

/** The track of a range slider, [width] high (4dp unless given). */
@Composable
internal fun SliderRangeComposable(state: RangeSliderState, width: Dp = 4.dp) {
    SliderRangeComposable(width, state).invoke(state, currentComposer, 0)
}
