/*
 * Performs a long-press haptic pulse when isDragging is true and does nothing otherwise.
 */
package com.elrodor.bolero.ui.component.pattern

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal suspend fun dragHapticEffect(
    isDragging: Boolean,
    haptic: HapticFeedback,
) {
    if (isDragging) {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
