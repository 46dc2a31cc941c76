/*
 * Key handler that passes its stored keyIndex and digit to appendDigit, along with the haptic
 * source and input state, ignoring the Int it is called with.
 */
package app.dalveza

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.elrodor.bolero.ui.component.common.input.appendDigit

class PinPadHapticKeyClick(
    val digit: Int,
    val onClick: (() -> Unit)?,
    val keyIndex: Int,
    val haptic: HapticFeedback,
    val inputState: MutableState<String>,
    // Selects one of several key handlers that all behave alike
    val variant: Int
) : Function1<Int, Unit> {
    override operator fun invoke(key: Int) {
        // Order differs from the delete handler: keyIndex fills the second slot and digit the
        // last, where that handler passes 0.
        appendDigit(onClick, keyIndex, haptic, inputState, digit)
    }
}
