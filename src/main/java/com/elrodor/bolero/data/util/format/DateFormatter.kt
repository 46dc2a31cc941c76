/*
 * Turns epoch-millisecond timestamps into display strings with fixed day-month-year patterns, in
 * the system default time zone. Every formatter converts through Number.toLocalDateTime. The Safe
 * variants screen out null and negative input before formatting, and formatRelativeTimestamp
 * chooses time-only, yesterday or full date-time output by comparing calendar days.
 */
package com.elrodor.bolero.data.util.format

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * DateFormatter is an object that provides various utility functions for formatting dates, times, and timestamps.
 * It supports formatting to different patterns, converting timestamps to LocalDateTime, and handling relative timestamps.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
object DateFormatter {
    /** The formatter itself, as a static field for the Java callers that read `DateFormatter.instance`. */
    @JvmField
    val instance: DateFormatter = this

    /**
     * null stays null, and a negative timestamp gives the incomplete-date resource text. A
     * timestamp failing isValidTimestamp gives a fixed literal rather than a resource, and
     * anything else is formatted.
     */
    fun formatDateSafe(timestamp: Long?, resources: BoleroResources): String? {
        return when {
            timestamp == null -> null
            timestamp < 0 -> resources.getString(R.string.incomplete_date_text)
            !timestamp.isValidTimestamp() -> "Onbekend"
            else -> formatDate(timestamp)
        }
    }

    fun formatDateTimeSafe(timestamp: Long?, resources: BoleroResources): String? {
        return when {
            timestamp == null -> null
            timestamp < 0 -> resources.getString(R.string.incomplete_date_text)
            !timestamp.isValidTimestamp() -> "Onbekend"
            else -> formatDateTime(timestamp)
        }
    }

    /**
     * A new DateTimeFormatter is built on each call. In a UTC zone, 0 gives "01-01-1970", or
     * "01-01-70" with shortYear.
     */
    @JvmStatic
    fun formatDate(timeMillis: Number, shortYear: Boolean = false): String {
        val shortFormatter = DateTimeFormatter.ofPattern("dd-MM-${if (shortYear) "yy" else "yyyy"}")
        return shortFormatter.format(timeMillis.toLocalDateTime())
    }

    fun formatDateTime(timeMillis: Number): String {
        val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy, HH:mm")
        return formatter.format(timeMillis.toLocalDateTime())
    }

    fun formatDateTimeWithSeconds(number: Number): String {
        val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy - HH:mm:ss")
        return formatter.format(number.toLocalDateTime())
    }

    /**
     * ofPattern is called without a locale, so the month abbreviation comes from the default
     * format locale.
     */
    fun formatMonth(number: Number): String {
        val formatter = DateTimeFormatter.ofPattern("MMM")
        return formatter.format(number.toLocalDateTime())
    }

    fun formatMonthYear(number: Number): String {
        val formatter = DateTimeFormatter.ofPattern("MMM yy")
        return formatter.format(number.toLocalDateTime())
    }

    fun formatTime(number: Number): String {
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        return formatter.format(number.toLocalDateTime())
    }

    fun formatYear(number: Number): String {
        val formatter = DateTimeFormatter.ofPattern("yyyy")
        return formatter.format(number.toLocalDateTime())
    }

    fun formatRelativeTimestamp(resources: BoleroResources, date: Long): String {
        val today = LocalDate.now()
        val yesterday = LocalDate.now().minusDays(1)
        // Days are compared in the system zone, so the branch depends on the device zone, and
        // future dates fall through to the full date-time branch. A timestamp from yesterday at
        // 14:05 becomes the yesterday text plus ", 14:05".
        return when {
            !date.isValidTimestamp() -> resources.getString(R.string.general_unknown_date)
            date.toLocalDateTime().toLocalDate() == today -> formatTime(date)
            date.toLocalDateTime().toLocalDate() == yesterday ->
                resources.getString(R.string.general_date_yesterday) + ", " + formatTime(date)

            else -> formatDateTime(date)
        }
    }

    /**
     * Converts the millis to an Instant and checks its epoch second against Instant's own bounds.
     */
    fun Long.isValidTimestamp(): Boolean {
        val instant = Instant.ofEpochMilli(this)
        val min = Instant.MIN.epochSecond
        val max = Instant.MAX.epochSecond
        return instant.epochSecond in min..max
    }

    /**
     * toLong truncates, so 1500.9 is read as 1500 milliseconds.
     */
    fun Number.toLocalDateTime(): LocalDateTime = this.toLong().let {
        val date = Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDateTime()
        date
    }
}
