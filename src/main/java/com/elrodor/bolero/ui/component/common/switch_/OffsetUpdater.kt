package com.elrodor.bolero.ui.component.common.switch_

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

// Moves the lower bound of the offset animation, keeping its current upper bound.
internal inline fun Animatable<Float, AnimationVector1D>.OffsetUpdater(targetOffset: Float): () -> Unit = {
    updateBounds(lowerBound = targetOffset)
}
