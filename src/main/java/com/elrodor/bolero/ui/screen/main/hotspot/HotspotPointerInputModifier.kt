/*
 * Extends a Modifier with one of three pointer-input handlers chosen by caseIndex, and each
 * handler reports through the same onChanged callback.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

internal class HotspotPointerInputModifier(
    private val caseIndex: Int,
    private val onChanged: (Float?) -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier) = when(caseIndex) {
        0 -> modifier.pointerInput(Unit) {
            fullScreenGraphInput(
                onChanged = onChanged,
            )
        }

        1 -> modifier.pointerInput(Unit) {
            fullScreenGraphLandscapeInput(
                onChanged = onChanged,
            )
        }

        else -> modifier.pointerInput(Unit) {
            portraitContentInput(
                onChanged = onChanged,
            )
        }
    }
}
