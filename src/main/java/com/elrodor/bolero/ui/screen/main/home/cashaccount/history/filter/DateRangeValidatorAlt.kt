/*
 * Checks the builder's from and to dates and returns a localized range error, leaving the String
 * argument unused. It is composable because stringResource needs composition.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

internal class DateRangeValidatorAlt(
    private val filterBuilder: CashAccountHistoryFilterBuilder,
) : @Composable (String) -> DalveZaValidation.Error? {

    @Composable
    override fun invoke(unused: String): DalveZaValidation.Error? {
        val to = filterBuilder.getToDate()
        val from = filterBuilder.getFromDate()
        return if (to == null || from == null) {
            null
        } else if (to.timeInMillis < from.timeInMillis) {
            DalveZaValidation.Error(stringResource(R.string.generic_date_range_error))
        } else {
            null
        }
    }
}
