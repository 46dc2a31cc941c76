/*
 * Effect body that starts an animation of the thumb offset toward its target in the given
 * coroutine scope.
 */
package com.elrodor.bolero.ui.component.common.switch_

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ThumbOffsetEffect(
    private val offset: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
    private val scope: CoroutineScope,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        disposableEffect.run {
            // Only animate when the thumb is not already at its target position.
            if (offset.value != targetValue) {
                // Launching returns at once, so the effect never waits for the animation to
                // finish.
                scope.launch { offset.animateTo(targetValue) }
            }

            // The disposal callback is empty, so a running animation stops only when its scope
            // ends.
            return onDispose {}
        }
    }

}
