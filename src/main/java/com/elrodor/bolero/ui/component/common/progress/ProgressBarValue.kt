package com.elrodor.bolero.ui.component.common.progress

import androidx.compose.ui.graphics.Color

/**
 * One segment of the progress bar, with its amount toward the total and its color.
 */
data class ProgressBarValue(val value: Float, val color: Color)
