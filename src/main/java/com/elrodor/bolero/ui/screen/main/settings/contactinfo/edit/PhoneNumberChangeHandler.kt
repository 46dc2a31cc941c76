/*
 * Turns each edit of the primary phone field into a call to applyPhonePrefix with the current
 * phoneNumber, the new value and a field change handler.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.ui.text.input.TextFieldValue

internal class PhoneNumberChangeHandler(private val receiver: EditContactPhoneNumberViewModel) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        receiver.applyPhonePrefix(receiver.phoneNumber, value, EditContactPhoneNumberFieldChangeHandler(receiver, 1))
    }
}
