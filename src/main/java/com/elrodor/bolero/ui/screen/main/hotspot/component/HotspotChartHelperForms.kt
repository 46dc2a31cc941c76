package com.elrodor.bolero.ui.screen.main.hotspot.component

import com.elrodor.bolero.data.util.format.DateFormatter
import java.time.LocalDateTime

// The date forms the chart helper calls on the formatter.

/** The time of day of an intraday chart point, as hours and minutes. */
internal fun DateFormatter.formatShortTime(timestamp: Long): String = formatTime(timestamp)

/** The local date and time (device zone) of a timestamp in epoch milliseconds. */
internal fun DateFormatter.toLocalDateTime(timeMillis: Number): LocalDateTime = timeMillis.toLocalDateTime()
