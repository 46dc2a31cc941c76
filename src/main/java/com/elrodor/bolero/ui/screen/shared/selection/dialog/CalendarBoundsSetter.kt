/*
 * Wraps a nullable Calendar and a mode into a function that applies one date bound to a Material
 * date picker constraints builder and returns that same builder for chaining.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog

import com.google.android.material.datepicker.CalendarConstraints
import java.util.Calendar

class CalendarBoundsSetter(
    private val calendar: Calendar?,
    private val mode: Int,
) : (CalendarConstraints.Builder) -> CalendarConstraints.Builder {

    // Mode 0 sets the lower bound, any other mode the upper bound.
    override fun invoke(builder: CalendarConstraints.Builder): CalendarConstraints.Builder {
        return when (mode) {
            // calendar must be non-null here, or invoking this throws.
            0 -> builder.setStart(calendar!!.timeInMillis)
            else -> builder.setEnd(calendar!!.timeInMillis)
        }
    }
}
