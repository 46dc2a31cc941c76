/*
 * Fills the email field from the contact info response, preferring oldValue over value and
 * capitalizing it. A missing email, or one where both values are null, clears the field instead.
 */
package com.elrodor.bolero.ui.screen.main.contact

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.util.ext.capitalize

internal suspend fun ContactMessageViewModel.updateEmailField(response: SettingsContactInfoResponse) {
    response.email?.let {
        it.oldValue ?: it.value
    }?.capitalize()?.let {
        emailField.value = TextFieldValue(it)
    } ?: run {
        emailField.value = TextFieldValue("")
    }
}
