/*
 * A composable validator that returns an error carrying the given message when both filter dates
 * are set and start is after end. In every other case it returns null. It ignores its string
 * argument and reads only the builder's dates.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.filter

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

internal class DateRangeValidator(
    private val builder: CorporateActionFilterBuilder,
    private val errorMessage: String
) {
    @Composable
    operator fun invoke(it: String): DalveZaValidation.Error? {
        val start = builder.startDate.value
        val end = builder.endDate.value

        return if (start != null && end != null && start.timeInMillis > end.timeInMillis) {
            DalveZaValidation.Error(errorMessage)
        } else {
            null
        }
    }
}
