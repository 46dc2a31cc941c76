/*
 * Key handler that ignores the Int it is called with and calls appendDigit with its stored digit
 * in the second slot and 0 last.
 */
package app.dalveza

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.elrodor.bolero.ui.component.common.input.appendDigit

class PinPadHapticDelete(
    val onClick: (() -> Unit)?,
    val digit: Int,
    val haptic: HapticFeedback,
    val inputState: MutableState<String>
) : Function1<Int, Unit> {
    override operator fun invoke(key: Int) {
        // Every invocation behaves the same whatever key is passed.
        appendDigit(onClick, digit, haptic, inputState, 0)
    }
}
