/*
 * Text-field change callback that stores the typed value in one of the builder's four inputs,
 * looking the builder up from the controller on each call.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.turbo

import androidx.compose.ui.text.input.TextFieldValue

internal class TextChangeHandler(
    private val controller: SearchFilterTurboController,
    private val callback: Int,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        when (callback) {
            // 0 and 1 are the first range's min and max, 2 is the second range's min, and anything
            // else is its max.
            0 -> controller.searchFilterBuilder().setFirstMinInput(value)
            1 -> controller.searchFilterBuilder().setFirstMaxInput(value)
            2 -> controller.searchFilterBuilder().setSecondMinInput(value)
            else -> controller.searchFilterBuilder().setSecondMaxInput(value)
        }
    }
}
