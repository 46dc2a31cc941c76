@file:OptIn(ExperimentalMaterial3Api::class)

package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The slider thumb (BoleroSliderThumbKt.drawSliderThumb in Kotlin form): a 24dp round thumb with a
 * 2dp shadow, the background fill and a 0.5dp accent border, all on the same shape.
 */
@Composable
internal fun BoleroSliderThumb() {
    val colors = BoleroTheme.colors
    Box(
        modifier = Modifier
            .size(24.dp)
            .shadow(2.dp, CircleShape, clip = true, ambientColor = colors.shadow, spotColor = colors.shadow)
            .background(colors.background, CircleShape)
            .border(0.5.dp, colors.accent, CircleShape),
    )
}

/** Which end of a range slider a thumb drags. */
enum class SliderRangeType { START, END }

/** The thumb of one end of a range slider; both ends draw the same thumb. */
@Composable
internal fun SliderThumbComposable(@Suppress("UNUSED_PARAMETER") state: RangeSliderState, @Suppress("UNUSED_PARAMETER") type: SliderRangeType) {
    BoleroSliderThumb()
}
