/*
 * Supplies the e-mail screen's actions as receiver lambdas on its view model; the enabled check
 * falls back to the stored old value when the current e-mail value is null and compares
 * case-insensitively.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.validator.EmailValidator

object EditContactEmailActions {

    /**
     * Verifying runs the view model's save.
     */
    val onVerifyButtonClicked: EditContactEmailViewModel.() -> Unit = {
        onSaveButtonClicked()
    }

    // Enabled only when the e-mail differs from the current one and is valid
    val verifyButtonEnabled: EditContactEmailViewModel.() -> Boolean = {
        val originalEmail = saveState.value.asSuccess()?.data?.email?.let { it.value ?: it.oldValue }
        emailInput.value.text.equals(originalEmail, ignoreCase = true).not()
                && EmailValidator.validateEmail(emailInput.value.text, controls.resources).isValid()
    }

}
