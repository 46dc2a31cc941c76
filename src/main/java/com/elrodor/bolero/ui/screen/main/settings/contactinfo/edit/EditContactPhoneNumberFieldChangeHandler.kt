/*
 * Stores each text field edit in one of the view model's phone number properties: type 0 writes
 * secondaryPhoneNumber, and any other type writes phoneNumber.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.ui.text.input.TextFieldValue

class EditContactPhoneNumberFieldChangeHandler(
    private val viewModel: EditContactPhoneNumberViewModel,
    private val type: Int
) : (TextFieldValue) -> Unit {
    override fun invoke(p: TextFieldValue) {
        when (type) {
            0 -> viewModel.secondaryPhoneNumber = p
            else -> viewModel.phoneNumber = p
        }
    }
}
