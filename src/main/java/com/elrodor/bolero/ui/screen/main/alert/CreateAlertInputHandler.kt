/*
 * Routes one untyped input value to a view-model update chosen by the fixed selector: 0 casts it
 * to a TextFieldValue amount, 1 can only switch push off, and any other selector sets the email
 * flag.
 */
package com.elrodor.bolero.ui.screen.main.alert

import androidx.compose.ui.text.input.TextFieldValue

class CreateAlertInputHandler(
    private val viewModel: CreateAlertViewModel,
    private val selector: Int, // 0 = amount, 1 = pushEnabled, 2 = else (emailEnabled)
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (selector) {
            0 -> viewModel.setAmount(value as TextFieldValue)
            1 -> {
                val enabled = value as Boolean
                // A true value is ignored here, so this branch never turns push on.
                if (!enabled) viewModel.setPushEnabled(false)
            }
            else -> viewModel.emailEnabled.value = value as Boolean
        }
    }
}
