/*
 * Builds and shows a Material date picker in calendar input mode, preselected on the given day,
 * bounded by optional start and end dates and filtered by AllowedDatesValidator. The chosen day is
 * handed back through a callback.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.elrodor.bolero.util.ext.applyIf
import java.util.Calendar

abstract class BoleroDatePickerDialog {

    companion object {
        fun showDatePickerDialog(
            fragmentManager: FragmentManager,
            title: String,
            calendar: Calendar,
            allowedDates: List<Calendar>?,
            minDate: Calendar?,
            maxDate: Calendar?,
            onDateSelected: (Long) -> Unit,
        ) {
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(title)
                .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                .setTheme(2131886366)
                .setSelection(calendar.timeInMillis)
                .setCalendarConstraints(
                    CalendarConstraints.Builder()
                        .applyIf(minDate != null) { setStart(minDate!!.timeInMillis) }
                        .applyIf(maxDate != null) { setEnd(maxDate!!.timeInMillis) }
                        .setValidator(AllowedDatesValidator(allowedDates))
                        .build()
                )
                .build()
            // The callback gets the picker's selection as a Long of epoch milliseconds and runs
            // only on the positive button, so cancelling or dismissing never calls it.
            picker.addOnPositiveButtonClickListener { onDateSelected(it) }
            // The dialog is added as a fragment to the given FragmentManager under the tag
            // datePicker.
            picker.show(fragmentManager, "datePicker")
        }
    }
}
