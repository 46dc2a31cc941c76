/*
 * Opens the date picker for one end of the filter's date range, chosen by isStartDate. The dialog
 * opens on the bound already set, gets the opposite bound as its third argument, and sends the
 * pick to an OrderBookFilterUpdater whose variant number selects which bound is written.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import android.content.Context
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.util.ext.calendarFromMillis
import java.util.Calendar

class DatePickerLauncher(
    private val filter: OrderBookFilterBuilder,
    private val controls: ScreenControls,
    private val context: Context,
    private val isStartDate: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (isStartDate) {
            // With no start date yet, the picker opens on the current time.
            val mainCal = filter.startDate ?: Calendar.getInstance()
            // The opposite bound is passed as a Calendar built from its timeInMillis rather than
            // the builder's own object, or null when that bound is unset.
            controls.dialogController.showDatePicker(
                title = context.getString(R.string.filter_start_date),
                mainCal,
                filter.endDate?.let { calendarFromMillis(it.timeInMillis) },
                // Variant 3 handles the picked start date
                onSelected = OrderBookFilterUpdater(filter, 3),
            )
        } else {
            // The end picker falls back to the start date, then to now, so with only a start set
            // it opens on that start date.
            val mainCal = filter.endDate ?: (filter.startDate ?: Calendar.getInstance())
            controls.dialogController.showDatePicker(
                title = context.getString(R.string.filter_end_date),
                mainCal,
                filter.startDate?.let { calendarFromMillis(it.timeInMillis) },
                // Variant 2 handles the picked end date
                onSelected = OrderBookFilterUpdater(filter, 2),
            )
        }
    }
}
