package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

class FromDateValidator(
    val builder: PortfolioHistoryFilterBuilder,
    val resources: BoleroResources
) {

    @Composable
    fun invoke(value: String): DalveZaValidation.Error? {
        val startDate = builder.startDate
        val endDate = builder.endDate
        // No error when either date is missing or start is not later than end. Equal times pass,
        // e.g. start 1000 ms and end 1000 ms.
        if (startDate == null || endDate == null || startDate.timeInMillis <= endDate.timeInMillis) {
            return null
        }
        return DalveZaValidation.Error(resources.getString(R.string.validation_invalid_date_range))
    }
}
