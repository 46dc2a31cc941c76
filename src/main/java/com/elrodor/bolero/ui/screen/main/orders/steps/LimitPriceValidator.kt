/*
 * Checks the limit-price input in two stages: a local number-format check on the raw text, then
 * the error the view model holds for the limit-price field.
 */
package com.elrodor.bolero.ui.screen.main.orders.steps

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.orders.OrderFormField
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.util.ValidationUtil

internal class LimitPriceValidator(
    private val viewModel: OrderViewModel,
) {

    @Composable
    operator fun invoke(value: String): DalveZaValidation.Error? =
        when {
            // An empty string skips the format check and falls through to the view model, so a
            // blank field never shows the invalid-number message; only a non-empty value rejected
            // by isValidAmount does.
            value.isNotEmpty() && !ValidationUtil.isValidAmount(value) -> DalveZaValidation.Error(
                stringResource(R.string.commons_invalid_number_format),
            )

            else -> viewModel.getFieldError(OrderFormField.LIMIT_PRICE)
        }
}
