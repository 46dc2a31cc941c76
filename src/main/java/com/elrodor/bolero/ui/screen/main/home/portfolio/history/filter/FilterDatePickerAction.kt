/*
 * Opens a date picker for one end of the history filter's date range. The chosen date is written
 * back through FilterTextDateKeyValueSetter, with branch 1 for the start date and branch 2 for the
 * end date. Each picker gets the other date, when it is set, as its limit.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.util.ext.calendarFromMillis
import java.util.Calendar

// branch 0 opens the start date picker, any other branch the end date picker
class FilterDatePickerAction(
    val builder: PortfolioHistoryFilterBuilder,
    val screenControls: ScreenControls,
    val resources: BoleroResources,
    val branch: Int
) : Function0<Unit> {
    override fun invoke() {
        when (this.branch) {
            0 -> {
                val dialogController = screenControls.dialogController
                // The picker opens on the current start date, or on today when none is set.
                val calendarValue = builder.startDate ?: Calendar.getInstance()
                val string = resources.getString(R.string.start_date_picker_title)
                val maxDate = if (builder.endDate != null) {
                    calendarFromMillis((builder.endDate ?: calendarValue).timeInMillis)
                } else {
                    null
                }
                // The lower bound is a calendar at 0 ms. The upper bound comes from the end date,
                // so an end date at 1000 ms gives a maxDate at 1000 ms.
                dialogController.showDatePicker(string, Calendar.getInstance().apply { timeInMillis = 0L }, maxDate, currentDate = calendarValue, onSelected = FilterTextDateKeyValueSetter(builder, 1))
            }

            else -> {
                val dialogController2 = screenControls.dialogController
                // Falls back from the end date to the start date and then to today, so a first end
                // pick opens on the chosen start.
                val calendarValue2 = builder.endDate ?: builder.startDate ?: Calendar.getInstance()
                val string2 = resources.getString(R.string.end_date_picker_title)
                val minDate = if (builder.startDate != null) {
                    calendarFromMillis((builder.startDate ?: calendarValue2).timeInMillis)
                } else {
                    null
                }
                dialogController2.showDatePicker(string2, minDate ?: Calendar.getInstance().apply { timeInMillis = 0L }, currentDate = calendarValue2, onSelected = FilterTextDateKeyValueSetter(builder, 2))
            }
        }
    }
}
