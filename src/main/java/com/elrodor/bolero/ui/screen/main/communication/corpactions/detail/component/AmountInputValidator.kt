/*
 * Builds a composable validator for an amount text field. When enabled is true, the returned
 * lambda parses the input and checks it in a fixed order: a zero check, then the lower bound, then
 * the upper bound. The bounds are read from option.c. The first rule that fails returns an error
 * with a localized message. Otherwise, and always when disabled, the result is null.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import com.elrodor.bolero.R
import androidx.compose.runtime.Composable

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel

// Validates the entered price against the dutch auction bounds; null means valid
internal fun amountInputValidation(
    enabled: Boolean,
    viewModel: CorporateActionDetailViewModel,
    option: CorporateActionDetailResponse.Data.Option,
): @Composable (String) -> DalveZaValidation.Error? = { input ->
    if (enabled) {
        viewModel.validateMinAllowed(item = option, input = input)
    } else {
        null
    }
}

private fun CorporateActionDetailViewModel.validateMinAllowed(
    item: CorporateActionDetailResponse.Data.Option,
    input: String,
): DalveZaValidation.Error? {
    // Input that does not parse returns no error here, so an empty or malformed field is not
    // flagged by this validator.
    val parsedInput = AmountFormatter.parseAmount(value = input) ?: return null

    // Zero is rejected before the bound checks, so a zero input still errors even when f is
    // missing and the lower bound falls back to 0.0.
    if (parsedInput == 0.0) {
        return DalveZaValidation.Error(controls.resources.getString(R.string.corporateaction_lower_bound_zero))
    }
    val dutchAuction = item.c
    // When c or f is missing the lower bound becomes 0.0, so only negative input fails this check;
    // with f = 10.0, an input of "9.5" fails and "10" passes.
    if (parsedInput < (dutchAuction?.f ?: 0.0)) {
        return DalveZaValidation.Error(
            controls.resources.getFormattedString(
                R.string.corporateaction_minimum_to_claim,
                AmountFormatter.formatAmount(
                    number = (dutchAuction?.f ?: 0.0),
                    config = DecimalConfig.Count,
                ),
            ),
        )
    }

    val maxValue = dutchAuction?.e
    // The upper bound is checked only when e is present, and the comparison is strict, so an input
    // equal to e passes.
    if (maxValue != null && parsedInput > maxValue) {
        return DalveZaValidation.Error(
            controls.resources.getFormattedString(
                R.string.corporateaction_upper_bound_block,
                AmountFormatter.formatAmount(
                    number = maxValue,
                    config = DecimalConfig.Count,
                ),
            ),
        )
    }

    return null
}
