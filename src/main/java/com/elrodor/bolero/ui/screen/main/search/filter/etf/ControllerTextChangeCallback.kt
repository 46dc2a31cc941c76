/*
 * Passes each edited text field value straight to the controller's ETF filter builder, replacing
 * the stored input with no parsing or validation.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.etf

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Forwards a changed text field value to the controller's input selected by [variant].
 */
internal class ControllerTextChangeCallback(
    val controller: SearchFilterEtfController,
    val variant: Int
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        when (variant) {
            0 -> controller.filterBuilder.etfBuilder.firstInput = value
            1 -> controller.filterBuilder.etfBuilder.secondInput = value
            // Variant 2 writes the third input; any value outside 0 to 2, including a negative
            // one, falls through to the fourth.
            2 -> controller.filterBuilder.etfBuilder.thirdInput = value
            else -> controller.filterBuilder.etfBuilder.fourthInput = value
        }
    }
}
