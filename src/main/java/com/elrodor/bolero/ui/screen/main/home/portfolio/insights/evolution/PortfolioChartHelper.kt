/*
 * Turns chart data and a chosen GraphPeriod into axis text and label counts for the portfolio
 * evolution line chart. formatTimestamp, formatLabel and labelCount each switch on the period. MAX
 * and BASE_DATE have no format of their own, so each is first resolved to a concrete period: MAX
 * through periodForDate on the current time, and BASE_DATE through periodForData on the earliest
 * entry. The same method is then called again with that period. Neither resolver returns MAX or
 * BASE_DATE, so that recursion stops after one step.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution

import android.content.res.Configuration
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.util.ext.isWithin
import kotlinx.collections.immutable.ImmutableList
import java.time.format.DateTimeFormatter
import java.util.Calendar

object PortfolioChartHelper {
    /**
     * Formats a single timestamp. Shorter periods keep more detail, from time of day for ONE_DAY
     * down to the year alone for FIVE_YEARS and TEN_YEARS. The list is used only when BASE_DATE
     * has to be resolved.
     */
    fun formatTimestamp(list: ImmutableList<BoleroLineChartEntry<*>>, timestamp: Long, period: GraphPeriod): String? {
        return when (period) {
            GraphPeriod.ONE_DAY -> {
                DateFormatter.formatTime(timestamp)
            }

            GraphPeriod.ONE_WEEK,
            GraphPeriod.THREE_MONTHS,
            GraphPeriod.ONE_MONTH -> {
                DateFormatter.formatDate(timestamp, true)
            }

            GraphPeriod.SIX_MONTHS -> {
                DateFormatter.formatMonthYear(timestamp)
            }

            // Calendar.getInstance() gives the current time, so the MAX format depends on when
            // this is called, not on the data.
            GraphPeriod.MAX -> formatTimestamp(list, timestamp, periodForDate(Calendar.getInstance()))

            GraphPeriod.ONE_YEAR,
            GraphPeriod.THREE_YEARS -> {
                DateFormatter.formatMonthYear(timestamp)
            }

            GraphPeriod.FIVE_YEARS,
            GraphPeriod.TEN_YEARS -> {
                DateFormatter.formatYear(timestamp)
            }

            GraphPeriod.BASE_DATE -> formatTimestamp(list, timestamp, periodForData(list))

            // Any other period shows the raw timestamp
            else -> timestamp.toString()
        }
    }

    /**
     * Formats an axis label. labelX is taken as an offset from baseDate, and the sum is what gets
     * formatted. Unlike formatTimestamp, ONE_DAY and ONE_WEEK fall to the else branch and yield
     * null. SIX_MONTHS shows the month alone, where formatTimestamp also adds the year.
     */
    fun formatLabel(data: ImmutableList<BoleroLineChartEntry<*>>, labelX: Float, graphPeriod: GraphPeriod, baseDate: Long): String? {
        val value = labelX + baseDate
        return when (graphPeriod) {
            GraphPeriod.SIX_MONTHS,
            GraphPeriod.ONE_YEAR -> {
                DateFormatter.formatMonth(value)
            }

            GraphPeriod.ONE_MONTH,
            GraphPeriod.THREE_MONTHS -> {
                // ONE_MONTH and THREE_MONTHS show day and short month, such as "3 Mar", in the
                // formatter's default locale.
                val formatter = DateTimeFormatter.ofPattern("d MMM")
                val date = with(DateFormatter) { value.toLocalDateTime() }
                formatter.format(date)
            }

            GraphPeriod.THREE_YEARS -> {
                DateFormatter.formatMonthYear(value)
            }

            GraphPeriod.MAX -> {
                formatLabel(data, labelX, periodForDate(Calendar.getInstance()), baseDate)
            }

            GraphPeriod.FIVE_YEARS -> DateFormatter.formatYear(value)
            GraphPeriod.TEN_YEARS -> DateFormatter.formatYear(value)
            GraphPeriod.BASE_DATE -> formatLabel(data, labelX, periodForData(data), baseDate)
            else -> null
        }
    }

    /**
     * Sets the number of axis labels. Landscape doubles the count for ONE_YEAR (12 instead of 6)
     * and TEN_YEARS (10 instead of 5). Periods not listed, such as ONE_DAY, ONE_MONTH,
     * THREE_MONTHS and THREE_YEARS, get 9 in landscape and 5 otherwise.
     */
    fun labelCount(list: ImmutableList<BoleroLineChartEntry<*>>, period: GraphPeriod, orientation: Int): Int {
        return when (period) {
            GraphPeriod.SIX_MONTHS -> 6
            GraphPeriod.ONE_YEAR -> if (orientation == Configuration.ORIENTATION_LANDSCAPE) 12 else 6
            GraphPeriod.MAX -> {
                labelCount(list, periodForDate(Calendar.getInstance()), orientation)
            }

            GraphPeriod.ONE_WEEK,
            GraphPeriod.FIVE_YEARS -> 5
            GraphPeriod.TEN_YEARS -> if (orientation == Configuration.ORIENTATION_LANDSCAPE) 10 else 5
            GraphPeriod.BASE_DATE -> labelCount(list, periodForData(list), orientation)
            else -> if (orientation == Configuration.ORIENTATION_LANDSCAPE) 9 else 5
        }
    }

    /**
     * Picks a period from the earliest entry date. Every entry's data must be a
     * PortfolioEvolutionResponse.Value, or the cast throws. The list must not be empty, because
     * minOf throws on an empty list.
     */
    fun periodForData(list: ImmutableList<BoleroLineChartEntry<*>>): GraphPeriod {
        val baseDate = Calendar.getInstance()
        baseDate.timeInMillis = list.minOf { (it.data as PortfolioEvolutionResponse.Value).date }

        // Cutoffs are checked from the longest period down, each built from a fresh current
        // Calendar. A start that precedes every cutoff therefore gets TEN_YEARS, because that test
        // runs first. A start that precedes none of them is handed to periodForDate.
        return when {
            baseDate.before(Calendar.getInstance().apply { GraphPeriod.TEN_YEARS.subtractFrom(this) }) -> GraphPeriod.TEN_YEARS
            baseDate.before(Calendar.getInstance().apply { GraphPeriod.FIVE_YEARS.subtractFrom(this) }) -> GraphPeriod.FIVE_YEARS
            baseDate.before(Calendar.getInstance().apply { GraphPeriod.THREE_YEARS.subtractFrom(this) }) -> GraphPeriod.THREE_YEARS
            baseDate.before(Calendar.getInstance().apply { GraphPeriod.ONE_YEAR.subtractFrom(this) }) -> GraphPeriod.ONE_YEAR
            else -> periodForDate(baseDate)
        }
    }

    /**
     * The tests run in order and the first match wins; a date that matches no isWithin check gets
     * SIX_MONTHS. Only ONE_DAY, ONE_WEEK, ONE_MONTH, THREE_MONTHS or SIX_MONTHS can come back.
     */
    fun periodForDate(date: Calendar): GraphPeriod {
        return when {
            date.isWithin(2, 0) -> GraphPeriod.ONE_DAY
            date.isWithin(7, 0) -> GraphPeriod.ONE_WEEK
            date.isWithin(1, 1) -> GraphPeriod.ONE_MONTH
            date.isWithin(1, 6) -> GraphPeriod.THREE_MONTHS
            else -> GraphPeriod.SIX_MONTHS
        }
    }
}
