/*
 * Validates the filter's date range inside composition; it ignores the text argument and reads
 * both dates from the builder.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

internal class DateRangeValidator(
    private val filterBuilder: CashAccountHistoryFilterBuilder,
) : @Composable (String) -> DalveZaValidation.Error? {

    @Composable
    override fun invoke(unused: String): DalveZaValidation.Error? {
        val to = filterBuilder.getToDate()
        val from = filterBuilder.getFromDate()
        // A missing bound is never an error. Only a to date strictly earlier than the from date
        // fails, so equal millisecond values pass.
        return if (to == null || from == null) {
            null
        } else if (to.timeInMillis < from.timeInMillis) {
            DalveZaValidation.Error(stringResource(R.string.generic_date_range_error))
        } else {
            null
        }
    }
}
