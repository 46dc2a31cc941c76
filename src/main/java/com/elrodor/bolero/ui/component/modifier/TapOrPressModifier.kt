/*
 * Detects taps and long presses on a node, passing the tap position to onTap and ignoring the
 * long-press position.
 */
package com.elrodor.bolero.ui.component.modifier

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.tapOrPress(
    onTap: (Offset) -> Unit,
    onLongPress: () -> Unit,
) = composed {
    val interactionSource = remember { MutableInteractionSource() }
    // The gesture block is remembered per callback pair. Because it is a pointerInput key, a new
    // block cancels detection and restarts it with the new callbacks.
    remember<suspend PointerInputScope.() -> Unit>(onTap, onLongPress) {
        {
            detectTapGestures(onTap = onTap, onLongPress = { onLongPress() })
        }
    }.let { tapOrPressInput ->
        pointerInput(interactionSource, tapOrPressInput)
    }
}
