@file:OptIn(ExperimentalMaterial3Api::class)

package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Slider track of the given height in the Bolero colours, without stop indicator or thumb gap.
internal fun sliderWidthLambda(sliderWidth: Float): @Composable (SliderState) -> Unit = {
    SliderDefaults.Track(
        sliderState = it,
        colors = BoleroSliderColors.sliderColors(currentComposer),
        modifier = Modifier.height(sliderWidth.dp),
        drawStopIndicator = null,
        thumbTrackGapSize = 0.dp,
        trackInsideCornerSize = 0.dp,
    )
}
