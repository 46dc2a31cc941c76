/*
 * Runs the same range check as DateRangeValidator, comparing both bounds from the builder in epoch
 * milliseconds and ignoring its value argument.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

class DateRangeValidatorSecond(private val filter: OrderBookFilterBuilder) {
    @Composable
    operator fun invoke(value: String): DalveZaValidation.Error? {
        val startCal = filter.startDate
        val endCal = filter.endDate
        // Equal instants pass; only a start after the end, such as 2000 against 1999, yields the
        // error, whose text needs a composition to resolve.
        if (startCal == null || endCal == null || startCal.timeInMillis <= endCal.timeInMillis) return null
        return DalveZaValidation.Error(stringResource(R.string.filter_error_date_range))
    }
}
