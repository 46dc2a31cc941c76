/*
 * Writes a float into a shared MutableFloatState; built on the same state as
 * SelectionOffsetXGetter, it updates what that getter returns.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import androidx.compose.runtime.MutableFloatState

class SelectionOffsetXSetter(
    private val selectionOffsetXDelegate: MutableFloatState,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        selectionOffsetXDelegate.floatValue = value
    }
}
