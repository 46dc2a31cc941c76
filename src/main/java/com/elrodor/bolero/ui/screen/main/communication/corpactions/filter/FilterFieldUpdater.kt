/*
 * Writes a value into one builder field chosen by mode. Modes 0 and 1 expect a TextFieldValue for
 * the two text filters, mode 2 sets the end date, and any other mode sets the start date. Dates
 * pass through normalized(). A null or wrongly typed value makes the cast throw.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.filter

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.util.ext.normalized
import java.util.Calendar

internal class FilterFieldUpdater(
    private val mode: Int,
    private val builder: CorporateActionFilterBuilder
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> builder.firstTextFilter.value = value as TextFieldValue
            1 -> builder.secondTextFilter.value = value as TextFieldValue
            2 -> builder.endDate.value = (value as Calendar).normalized()
            else -> builder.startDate.value = (value as Calendar).normalized()
        }
    }
}
