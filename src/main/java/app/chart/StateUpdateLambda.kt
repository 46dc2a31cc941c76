/*
 * Writes an incoming value into a captured MutableState and passes it to a callback; kinds 0 and 1
 * handle floats, and any other kind handles text input.
 */
package app.chart

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class StateUpdateLambda(
    private val callback: (Any?) -> Unit,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0, 1 -> {
                val newValue = value as Float
                // Unchanged floats are dropped: 0.5 arriving while the state holds 0.5 neither
                // writes nor calls back.
                if ((state.value as Number).toFloat() != newValue) {
                    state.value = newValue
                    callback(newValue)
                }
            }
            else -> {
                val newValue = value as TextFieldValue
                callback(newValue)
                state.value = newValue.text.isNotBlank()
            }
        }
    }
}
