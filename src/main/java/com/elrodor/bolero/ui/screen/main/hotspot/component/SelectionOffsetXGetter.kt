/*
 * Reads the float from a shared MutableFloatState each time it is invoked, so readers in
 * composition track later writes.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import androidx.compose.runtime.MutableFloatState

class SelectionOffsetXGetter(
    private val selectionOffsetXDelegate: MutableFloatState,
) : () -> Float {
    override fun invoke(): Float {
        return selectionOffsetXDelegate.floatValue
    }
}
