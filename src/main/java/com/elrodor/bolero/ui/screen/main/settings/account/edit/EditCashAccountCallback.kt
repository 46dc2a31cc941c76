package com.elrodor.bolero.ui.screen.main.settings.account.edit

import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * Shared callback selected by [id]:
 * 0 saves the account numbers, 1 tells whether the save button is enabled,
 * 2 tells whether an account number differs from the stored one,
 * any other id calls the screen controls' nav controller.
 */
class EditCashAccountCallback(
    private val id: Int,
    private val target: Any,
) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> {
                // A target of the wrong type throws ClassCastException: ids 0 to 2 need the view
                // model, and any other id needs ScreenControls.
                val viewModel = target as EditCashAccountViewModel
                viewModel.onSaveButtonClicked()
                // Returning Unit lets this instance be cast to () -> Unit and used as a click
                // handler.
                Unit
            }
            1 -> {
                val viewModel = target as EditCashAccountViewModel
                val firstAccountText = viewModel.firstAccountField.value.text
                // Unlike the second account, the first has no exemption for an empty value, so it
                // must always pass the IBAN check.
                val belgianIban = viewModel.ibanType.isValid(firstAccountText)
                val secondAccountText = viewModel.secondAccountField.value.text
                // The second account is optional: empty or only the country prefix is accepted
                val secondAccountIban = (secondAccountText.isEmpty() || secondAccountText == "BE") || viewModel.ibanType.isValid(secondAccountText)
                viewModel.hasChanges && belgianIban && secondAccountIban
            }
            2 -> {
                val viewModel = target as EditCashAccountViewModel
                // getOrNull returns null when fewer accounts are stored, so a field without a
                // stored counterpart always counts as changed.
                val firstChanged = viewModel.firstAccountField.value.text != viewModel.externalAccounts?.getOrNull(0)?.oldValue
                val secondChanged = viewModel.secondAccountField.value.text != viewModel.externalAccounts?.getOrNull(1)?.oldValue
                firstChanged || secondChanged
            }
            else -> {
                val controls = target as ScreenControls
                controls.navController.popBackStack()
                Unit
            }
        }
    }
}
