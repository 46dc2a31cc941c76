/*
 * Opens a date picker for one end of the filter's date range. Side 0 edits the to date and any
 * other value edits the from date; the pick is stored through FilterFieldSetter.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.util.ext.toCalendar
import java.util.Calendar

internal class ShowDatePickerAction(
    private val filterBuilder: CashAccountHistoryFilterBuilder,
    private val screenControls: ScreenControls,
    private val boleroResources: BoleroResources,
    private val side: Int,
) : () -> Unit {
    override fun invoke() {
        when (side) {
            0 -> {
                val initial = filterBuilder.getToDate() ?: Calendar.getInstance()
                val title = boleroResources.getString(R.string.cashaccount_filter_date_to)
                // A set from date is passed as the lower bound, rebuilt from its millis. With no
                // from date, 0L.toCalendar() is passed instead.
                val minDate = filterBuilder.getFromDate()?.let { (filterBuilder.getFromDate() ?: initial).timeInMillis.toCalendar() }
                screenControls.dialogController.showDatePicker(
                    title,
                    minDate ?: 0L.toCalendar(),
                    currentDate = initial,
                    onSelected = FilterFieldSetter(filterBuilder, 1),
                )
            }

            else -> {
                // Opens on the from date, else the to date, else now. For example, with only a to
                // date of the 10th set, it opens on the 10th.
                val initial = filterBuilder.getFromDate() ?: (filterBuilder.getToDate() ?: Calendar.getInstance())
                val title = boleroResources.getString(R.string.cashaccount_filter_date_from)
                // maxDate stays null when no to date is set.
                val maxDate = filterBuilder.getToDate()?.let { (filterBuilder.getToDate() ?: initial).timeInMillis.toCalendar() }
                screenControls.dialogController.showDatePicker(
                    title,
                    0L.toCalendar(),
                    maxDate,
                    currentDate = initial,
                    onSelected = FilterFieldSetter(filterBuilder, 2),
                )
            }
        }
    }
}
