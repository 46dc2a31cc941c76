/*
 * Reports the validity-date field's error directly from the view model; the value argument is
 * unused, so the message depends only on view model state.
 */
package com.elrodor.bolero.ui.screen.main.orders.steps

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.local.orders.OrderFormField
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel

internal class ValidityDateValidator(
    private val viewModel: OrderViewModel,
) {

    @Composable
    operator fun invoke(value: String): DalveZaValidation.Error? =
        viewModel.getFieldError(OrderFormField.VALIDITY_DATE)
}
