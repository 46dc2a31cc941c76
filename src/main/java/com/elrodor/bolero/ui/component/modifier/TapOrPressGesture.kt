/*
 * Turns each gesture into a series of horizontal positions: one at the first down and one after
 * every later event. A single onCancel call follows once no pointer is pressed.
 */
package com.elrodor.bolero.ui.component.modifier

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputScope

// Reports the horizontal pointer position while pressed and consumes all events until every pointer is released
internal suspend fun PointerInputScope.tapOrPressGesture(
    onStart: (Float) -> Unit, onCancel: () -> Unit
) {
    awaitEachGesture {
        val down = awaitFirstDown()
        // The down is consumed only when its press state changed.
        if (down.pressed != down.previousPressed) {
            down.consume()
        }
        onStart(down.position.x)
        do {
            val event = awaitPointerEvent()
            // Every change is consumed, so other handlers see these events as used.
            event.changes.forEachIndexed { _, change ->
                change.consume()
            }
            // With several pointers, the position reported is that of the last change in the list.
            onStart(
                event.changes.last().position.x
            )
        } while (event.changes.any { it.pressed })
        // This runs on a normal release as well.
        onCancel()
    }
}
