/*
 * Validates the end date field of the history filter from the builder's two dates. It returns an
 * error message only when both dates are set and the range is reversed.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

class ToDateValidator(
    val builder: PortfolioHistoryFilterBuilder,
    val resources: BoleroResources
) {

    @Composable
    fun invoke(value: String): DalveZaValidation.Error? {
        val startDate = builder.startDate
        val endDate = builder.endDate
        // A start of 2000 ms with an end of 1000 ms fails, while a missing date on either side
        // passes.
        if (startDate == null || endDate == null || startDate.timeInMillis <= endDate.timeInMillis) {
            return null
        }
        return DalveZaValidation.Error(resources.getString(R.string.validation_invalid_date_range))
    }
}
