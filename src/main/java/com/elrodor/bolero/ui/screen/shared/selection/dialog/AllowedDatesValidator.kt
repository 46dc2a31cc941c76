/*
 * Limits which days a Material date picker lets the user pick by checking each candidate day
 * against a list of Calendars.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import com.elrodor.bolero.util.ext.isSameDay
import com.elrodor.bolero.util.ext.toCalendar
import java.util.Calendar

class AllowedDatesValidator(
    val allowedDates: List<Calendar>?
) : CalendarConstraints.DateValidator, Parcelable {

    override fun isValid(date: Long): Boolean {
        // Null means no restriction, so every day passes, while an empty list makes every day
        // invalid.
        if (allowedDates == null) return true
        if (allowedDates.isEmpty()) return false
        // Matching is by calendar day through isSameDay, not by exact millisecond.
        return allowedDates.any { it.isSameDay(date.toCalendar()) }
    }

    override fun describeContents(): Int = 0

    // The allowed dates are not written to the parcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
