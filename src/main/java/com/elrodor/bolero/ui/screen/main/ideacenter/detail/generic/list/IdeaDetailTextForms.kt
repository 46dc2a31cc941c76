package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/**
 * The text-layout callback of [IdeaDetailTextContent]: the description is drawn with at most five
 * lines, and the see-more state becomes true once the laid-out text overflows them (false when it
 * fits). [kind] names the content variant that created it (6: the first, 7: the other); both set
 * the state the same way.
 */
class TextOverflowSetter(
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        state.value = result.hasVisualOverflow
    }
}
