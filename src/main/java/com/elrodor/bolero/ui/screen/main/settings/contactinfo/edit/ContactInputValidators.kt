/*
 * Builds validation lambdas for the contact edit fields: each maps the field text to an error, or
 * to null when it passes.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.util.validator.EmailValidator
import com.elrodor.bolero.data.util.validator.ValidationResult
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

object ContactInputValidators {

    /**
     * Only an Invalid result yields an error carrying its message; any other result counts as
     * valid.
     */
    fun emailValidator(viewModel: EditContactEmailViewModel): @Composable (value: String) -> DalveZaValidation.Error? =
        { value ->
            when (val result = EmailValidator.validateEmail(value, viewModel.controls.resources)) {
                is ValidationResult.Invalid -> DalveZaValidation.Error(result.message)
                else -> null
            }
        }

    /**
     * Phone errors come straight from the view model.
     */
    fun phoneValidator(viewModel: EditContactPhoneNumberViewModel): @Composable (value: String) -> DalveZaValidation.Error? =
        { value ->
            viewModel.validatePhoneNumber(value)
        }

}
