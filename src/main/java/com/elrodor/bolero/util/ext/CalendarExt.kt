package com.elrodor.bolero.util.ext

import java.util.Calendar

fun Long.toCalendar(): Calendar = Calendar.getInstance().also { it.timeInMillis = this }

fun calendarFromMillis(millis: Long): Calendar = millis.toCalendar()

fun Long.toDate(): Calendar = toCalendar().normalizeDate()

/**
 * Same calendar day (year and day of year) in this calendar's time zone.
 */
fun Calendar.isSameDay(other: Calendar): Boolean =
    get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)

/**
 * A copy at the start (00:00:00.000) of this calendar's day.
 */
fun Calendar.normalizeDate(): Calendar = (clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

fun Calendar.normalized(): Calendar = normalizeDate()

/**
 * True when this date lies after now minus the given months and days, e.g. isWithin(7, 0) for the
 * last week.
 */
fun Calendar.isWithin(days: Int, months: Int): Boolean {
    val limit = Calendar.getInstance().apply {
        add(Calendar.MONTH, -months)
        add(Calendar.DAY_OF_YEAR, -days)
    }
    return after(limit)
}

/**
 * True when this date lies before the given day of month and month (0 = January) of its own year,
 * e.g. isBeforeDate(1, 6) before the first of July.
 */
fun Calendar.isBeforeDate(dayOfMonth: Int, month: Int): Boolean {
    val limit = (clone() as Calendar).apply {
        set(Calendar.MONTH, month)
        set(Calendar.DAY_OF_MONTH, dayOfMonth)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return before(limit)
}
