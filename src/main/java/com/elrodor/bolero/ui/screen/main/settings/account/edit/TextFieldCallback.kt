/*
 * Routes text field edits by mode. Modes 0 and 1 pass input through formatIban and store the
 * result in the first or second field through modes 3 and 2, which write the value unchanged.
 */
package com.elrodor.bolero.ui.screen.main.settings.account.edit

import androidx.compose.ui.text.input.TextFieldValue

class TextFieldCallback(
    private val viewModel: EditCashAccountViewModel,
    private val mode: Int
) : (TextFieldValue) -> Unit {
    override fun invoke(text: TextFieldValue) {
        when (mode) {
            0 -> viewModel.formatIban(text, TextFieldCallback(viewModel, 3))
            1 -> viewModel.formatIban(text, TextFieldCallback(viewModel, 2))
            2 -> viewModel.secondAccountField.value = text
            else -> viewModel.firstAccountField.value = text
        }
    }

}
