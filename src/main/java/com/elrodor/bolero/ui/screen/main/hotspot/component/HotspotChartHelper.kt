/*
 * Maps a chart period to axis label counts and label text for the hotspot chart. getLabelCount and
 * formatTimestamp switch on the period's ordinal, and formatEntryLabel on INTRA_DAY versus the
 * rest. All three resolve ordinal 6 by asking getCurrentPeriod, which picks a period from today's
 * calendar date. Intra-day labels come from a millisecond offset added to a start timestamp. Other
 * periods read the timestamp from the data entry that the value indexes.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.util.ext.isBeforeDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import kotlinx.collections.immutable.ImmutableList

object HotspotChartHelper {
    // The numbered branches below follow the declaration order of GraphPeriod.
    fun getLabelCount(
        period: GraphPeriod,
        currentType: Int,
    ): Int =
        when (period.ordinal) {
            // A currentType of 2 gets a denser axis in most ordinals; ordinal 11 gets no labels,
            // and any ordinal past 11 throws.
            0 -> if (currentType == 2) 9 else 5
            1 -> if (currentType == 2) 9 else 5
            2, 9 -> 5
            3, 4 -> if (currentType == 2) 9 else 5
            5 -> 6
            // Ordinal 6 has no count of its own and takes the count of whatever period
            // getCurrentPeriod returns for today, so the result can change from day to day.
            6 -> getLabelCount(getCurrentPeriod(), currentType)
            7 -> if (currentType == 2) 12 else 6
            8 -> if (currentType == 2) 9 else 5
            10 -> if (currentType == 2) 10 else 5
            11 -> 0
            else -> throw NoWhenBranchMatchedException()
        }

    fun formatTimestamp(
        timestamp: Long,
        period: GraphPeriod,
    ): String? =
        when (period.ordinal) {
            0, 1 -> DateFormatter.formatShortTime(timestamp)
            2, 3, 4 -> {
                SharedSteps.dateLabel(timestamp, DateFormatter, false)
            }

            5 -> {
                DateFormatter.formatMonthYear(timestamp)
            }

            6 -> {
                formatTimestamp(timestamp, getCurrentPeriod())
            }

            7, 8 -> {
                DateFormatter.formatMonthYear(timestamp)
            }

            9, 10 -> {
                DateFormatter.formatYear(timestamp)
            }

            11 -> {
                ""
            }

            else -> throw NoWhenBranchMatchedException()
        }

    fun getCurrentPeriod(): GraphPeriod =
        Calendar
            .getInstance()
            .run {
                // The checks run top down and the first true isBeforeDate wins, so their order
                // matters; when none holds, the result is SIX_MONTHS.
                when {
                    isBeforeDate(2, 0) -> GraphPeriod.ONE_DAY
                    isBeforeDate(7, 0) -> GraphPeriod.ONE_WEEK
                    isBeforeDate(1, 1) -> GraphPeriod.ONE_MONTH
                    isBeforeDate(1, 6) -> GraphPeriod.THREE_MONTHS
                    else -> GraphPeriod.SIX_MONTHS
                }
            }

    fun formatEntryLabel(
        data: ImmutableList<*>,
        entryValue: Float,
        currentPeriod: GraphPeriod,
        startTimestamp: Long,
    ): String? =
        when (currentPeriod) {
            // Here entryValue is a millisecond offset from startTimestamp, not a list index, so
            // data is not read.
            GraphPeriod.INTRA_DAY -> {
                val timestamp = entryValue.toLong() + startTimestamp

                // Get milliseconds within current hour
                val hourInMillis = 3_600_000L
                val quarterInMillis = 900_000L
                // A quarter divides an hour exactly, so taking the hour remainder first leaves the
                // same quarter remainder as timestamp % quarterInMillis.
                val millisInCurrentHour = timestamp % hourInMillis
                val millisInCurrentQuarter = millisInCurrentHour % quarterInMillis
                val millisToNextQuarter = quarterInMillis - millisInCurrentQuarter

                // Adjust timestamp to nearest quarter
                val adjustedTimestamp =
                    if (millisInCurrentQuarter <= millisToNextQuarter) {
                        timestamp - millisInCurrentQuarter
                    } else {
                        timestamp + millisToNextQuarter
                    }

                DateFormatter.formatTime(adjustedTimestamp)
            }

            else -> {
                // Other periods treat entryValue as an index truncated by toInt, so 2.7 reads
                // entry 2; an index outside data yields null, and an element that is not a
                // BoleroLineChartEntry makes the cast throw.
                data.getOrNull(entryValue.toInt())?.let { entry ->
                    val firstEntry = entry as BoleroLineChartEntry<*>
                    // All others
                    when (currentPeriod.ordinal) {
                        // The branches here other than ordinal 6 cast the entry's data to
                        // HotspotChartResponse.Value to read its datetime, so entries built from
                        // other data types throw.
                        1 -> {
                            DateFormatter.formatTime((firstEntry.data as HotspotChartResponse.Value).datetime)
                        }

                        2 -> {
                            // Format as day of week (Mon, Tue, etc.)
                            DateTimeFormatter
                                .ofPattern("EEE")
                                .format(DateFormatter.toLocalDateTime((firstEntry.data as HotspotChartResponse.Value).datetime))
                        }

                        3, 4 -> {
                            // Format as day and month (1 Jan, 2 Feb, etc.)
                            DateTimeFormatter
                                .ofPattern("d MMM")
                                .format(DateFormatter.toLocalDateTime((firstEntry.data as HotspotChartResponse.Value).datetime))
                        }

                        5, 7 -> {
                            DateFormatter.formatMonth((firstEntry.data as HotspotChartResponse.Value).datetime)
                        }

                        6 -> {
                            // Repeats the lookup with today's resolved period, reusing the same
                            // index and start time.
                            formatEntryLabel(data, entryValue, getCurrentPeriod(), startTimestamp)
                        }

                        8 -> {
                            DateFormatter.formatMonthYear((firstEntry.data as HotspotChartResponse.Value).datetime)
                        }

                        9, 10 -> {
                            DateFormatter.formatYear((firstEntry.data as HotspotChartResponse.Value).datetime)
                        }

                        else -> null
                    }
                }
            }
        }
}
