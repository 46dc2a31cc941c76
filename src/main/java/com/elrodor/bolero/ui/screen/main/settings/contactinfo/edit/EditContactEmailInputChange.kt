/*
 * Writes each edited email field value into the view model's emailInput state.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.ui.text.input.TextFieldValue

internal fun EditContactEmailViewModel.onEmailInputChanged(value: TextFieldValue) {
    emailInput.value = value
}
