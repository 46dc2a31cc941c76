package com.elrodor.bolero.data.util

import com.elrodor.bolero.data.util.format.DateFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.TimeZone

/**
 * Dates are shown in the device's time zone with the Belgian day-month-year order.
 */
class DateFormatterTest {

    private lateinit var zone: TimeZone

    @Before
    fun setUp() {
        zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Brussels"))
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
    }

    @Test
    fun formatsInTheDeviceTimeZone() {
        // 2024-02-29 23:30 UTC is already March 1st in Brussels
        val millis = 1_709_249_400_000L
        assertEquals("01-03-2024", DateFormatter.formatDate(millis))
        assertEquals("01-03-24", DateFormatter.formatDate(millis, shortYear = true))
        assertEquals("01-03-2024, 00:30", DateFormatter.formatDateTime(millis))
        assertEquals("2024", DateFormatter.formatYear(millis))
    }
}
