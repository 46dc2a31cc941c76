/*
 * Opens a date picker for one end of the filter date range: mode 0 edits the start date and any
 * other mode edits the end date. Each picker is bounded by the other end, so a picked range cannot
 * be inverted. The start picker's maximum is the current end date. The end picker's minimum is the
 * start date, or the epoch when no start is set. The chosen date goes back through
 * FilterFieldUpdater, mode 3 for start and mode 2 for end.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.filter

import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.util.ext.toCalendar
import java.util.Calendar

internal class DateFilterPickerLambda(
    private val mode: Int,
    private val builder: CorporateActionFilterBuilder,
    private val controls: ScreenControls,
    private val dateLabel: String,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val initial = builder.startDate.value ?: Calendar.getInstance()
                val end = builder.endDate.value?.let { it.timeInMillis.toCalendar() }
                controls.dialogController.showDatePicker(
                    title = dateLabel,
                    minDate = Calendar.getInstance().apply { timeInMillis = 0L },
                    maxDate = end,
                    currentDate = initial,
                    onSelected = FilterFieldUpdater(3, builder)
                )
            }

            else -> {
                // The end picker opens on the current end date, else on the start date, else on
                // today.
                val initial =
                    builder.endDate.value
                        ?: builder.startDate.value
                        ?: Calendar.getInstance()
                val start = builder.startDate.value?.let { it.timeInMillis.toCalendar() }
                controls.dialogController.showDatePicker(
                    title = dateLabel,
                    minDate = start ?: Calendar.getInstance().apply { timeInMillis = 0L },
                    currentDate = initial,
                    onSelected = FilterFieldUpdater(2, builder)
                )
            }
        }
    }
}
