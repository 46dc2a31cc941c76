/*
 * Function object that writes each TextFieldValue it receives into the view model's userIdInput
 * state.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import androidx.compose.ui.text.input.TextFieldValue

class CardReaderFieldHandler(
    val viewModel: AuthenticationCardReaderViewModel,
) : (TextFieldValue) -> Unit {
    override fun invoke(p1: TextFieldValue) {
        viewModel.userIdInput.value = p1
    }
}
