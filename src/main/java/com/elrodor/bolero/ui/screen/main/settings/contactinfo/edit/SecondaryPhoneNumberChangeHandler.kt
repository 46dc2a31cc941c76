/*
 * Does the same for the secondary field: it passes secondaryPhoneNumber and builds its
 * EditContactPhoneNumberFieldChangeHandler with 0, where the primary field's handler uses 1.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.ui.text.input.TextFieldValue

internal class SecondaryPhoneNumberChangeHandler(private val receiver: EditContactPhoneNumberViewModel) : (TextFieldValue) -> Unit {

    override fun invoke(it: TextFieldValue) {
        receiver.applyPhonePrefix(
            receiver.secondaryPhoneNumber,
            it,
            EditContactPhoneNumberFieldChangeHandler(
                receiver,
                0
            )
        )
    }
}
