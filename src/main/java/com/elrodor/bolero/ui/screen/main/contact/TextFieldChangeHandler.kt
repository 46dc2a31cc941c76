/*
 * Writes each edited TextFieldValue into a view model field: kind 0 goes to messageField, and
 * every other kind goes to emailField.
 */
package com.elrodor.bolero.ui.screen.main.contact

import androidx.compose.ui.text.input.TextFieldValue

internal class TextFieldChangeHandler(
    private val viewModel: ContactMessageViewModel,
    private val kind: Int,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        when (kind) {
            0 -> viewModel.messageField.value = value
            else -> viewModel.emailField.value = value
        }
    }
}
