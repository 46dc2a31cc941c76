/*
 * Validates the required quantity input with a local number-format check first, then falls back to
 * the view model's error for the combined quantity-or-amount field.
 */
package com.elrodor.bolero.ui.screen.main.orders.steps

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.orders.OrderFormField
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.util.ValidationUtil

internal class OrderQuantityRequiredValidator(
    private val viewModel: OrderViewModel,
) {

    @Composable
    operator fun invoke(value: String): DalveZaValidation.Error? =
        when {
            // A non-empty malformed value gets the generic invalid-number message; an empty value
            // or one isValidAmount accepts shows whatever the view model reports.
            value.isNotEmpty() && !ValidationUtil.isValidAmount(value) -> DalveZaValidation.Error(
                stringResource(R.string.commons_invalid_number_format),
            )

            else -> viewModel.getFieldError(OrderFormField.ORDER_QUANTITY_OR_AMOUNT)
        }
}
