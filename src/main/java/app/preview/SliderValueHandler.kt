package app.preview

import androidx.compose.runtime.MutableState

/**
 * Writes each value it receives into the wrapped state (a checkbox, slider or tab selection
 * callback). kind only tells the call sites apart.
 */
class SliderValueHandler<T>(
    private val state: MutableState<T>,
    private val kind: Int,
) : (T) -> Unit {
    override fun invoke(value: T) {
        state.value = value
    }
}
