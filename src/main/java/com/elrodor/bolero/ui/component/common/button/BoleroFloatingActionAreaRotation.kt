/*
 * Suspends until a rotation Animatable has animated from its current value to 180.
 */
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

private suspend fun animateRotationTo180(rotation: Animatable<Float, AnimationVector1D>) {
    rotation.animateTo(180f)
}
