/*
 * Wraps the view model's validateIban as the composable (String) -> DalveZaValidation.Error?
 * validator that both account fields use, returning whatever that call gives for the typed text.
 */
package com.elrodor.bolero.ui.screen.main.settings.account.edit

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

class EditCashAccountValidator(
    private val viewModel: EditCashAccountViewModel,
) : @Composable (String) -> DalveZaValidation.Error? {
    @Composable
    override fun invoke(value: String): DalveZaValidation.Error? {
        return viewModel.validateIban(value)
    }

}
