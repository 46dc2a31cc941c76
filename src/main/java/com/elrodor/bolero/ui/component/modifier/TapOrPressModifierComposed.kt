package com.elrodor.bolero.ui.component.modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * The composed form of the tap-or-press gesture: while pressed the pointer's horizontal position goes
 * to [onStart], and [onCancel] runs once every pointer is released.
 */
fun TapOrPressModifierComposed(onCancel: () -> Unit, onStart: (Any?) -> Unit): @Composable Modifier.() -> Modifier = {
    pointerInput(onCancel, onStart) {
        tapOrPressGesture(onStart = { x -> onStart(x) }, onCancel = onCancel)
    }
}
