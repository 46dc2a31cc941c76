package com.elrodor.bolero.data.model.local.graph

import com.elrodor.bolero.R
import java.util.Calendar

/**
 * A chart period. The order matters: HotspotChartHelper picks label counts and formats by ordinal.
 */
enum class GraphPeriod(private val label: Int, val shortLabel: Int) {
    INTRA_DAY(R.string.data_graph_period_intra_day, R.string.data_graph_period_intra_day_short),
    ONE_DAY(R.string.data_graph_period_one_day, R.string.data_graph_period_one_day_short),
    ONE_WEEK(R.string.data_graph_period_one_week, R.string.data_graph_period_one_week_short),
    ONE_MONTH(R.string.data_graph_period_one_month, R.string.data_graph_period_one_month_short),
    THREE_MONTHS(R.string.data_graph_period_three_months, R.string.data_graph_period_three_months_short),
    SIX_MONTHS(R.string.data_graph_period_six_months, R.string.data_graph_period_six_months_short),
    YEAR_TO_DATE(R.string.data_graph_period_year_to_date, R.string.data_graph_period_year_to_date_short),
    ONE_YEAR(R.string.data_graph_period_one_year, R.string.data_graph_period_one_year_short),
    THREE_YEARS(R.string.data_graph_period_three_years, R.string.data_graph_period_three_years_short),
    FIVE_YEARS(R.string.data_graph_period_five_years, R.string.data_graph_period_five_years_short),
    TEN_YEARS(R.string.data_graph_period_ten_years, R.string.data_graph_period_ten_years_short),
    MAX(R.string.data_graph_period_max, R.string.data_graph_period_max_short),
    SINCE_START(R.string.data_graph_period_since_start, R.string.data_graph_period_since_start_short),
    BASE_DATE(R.string.data_graph_period_base_date, R.string.data_graph_period_base_date_short);

    fun labelRes(): Int = label

    /**
     * Moves the calendar back to the start of this period. MAX and SINCE_START go back to the
     * epoch; BASE_DATE leaves the calendar as it is.
     */
    fun calendarMutation(calendar: Calendar) {
        when (this) {
            INTRA_DAY -> {
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
            }
            ONE_DAY -> calendar.add(Calendar.DAY_OF_YEAR, -1)
            ONE_WEEK -> calendar.add(Calendar.WEEK_OF_YEAR, -1)
            ONE_MONTH -> calendar.add(Calendar.MONTH, -1)
            THREE_MONTHS -> calendar.add(Calendar.MONTH, -3)
            SIX_MONTHS -> calendar.add(Calendar.MONTH, -6)
            YEAR_TO_DATE -> {
                calendar.set(Calendar.DAY_OF_YEAR, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
            }
            ONE_YEAR -> calendar.add(Calendar.YEAR, -1)
            THREE_YEARS -> calendar.add(Calendar.YEAR, -3)
            FIVE_YEARS -> calendar.add(Calendar.YEAR, -5)
            TEN_YEARS -> calendar.add(Calendar.YEAR, -10)
            MAX, SINCE_START -> calendar.timeInMillis = 0
            BASE_DATE -> Unit
        }
    }

    fun applyTo(calendar: Calendar): Unit = calendarMutation(calendar)

    fun subtractFrom(calendar: Calendar): Unit = calendarMutation(calendar)

    /** The spacing of the chart points over this period: minutes within a week, then days, weeks, months. */
    fun resolution(): GraphResolution = when (this) {
        INTRA_DAY -> GraphResolution.Minutes(5)
        ONE_DAY -> GraphResolution.Minutes(15)
        ONE_WEEK -> GraphResolution.Minutes(60)
        ONE_MONTH, THREE_MONTHS, SIX_MONTHS, YEAR_TO_DATE, ONE_YEAR -> GraphResolution.Day.instance
        THREE_YEARS, FIVE_YEARS -> GraphResolution.Week.instance
        TEN_YEARS, MAX, SINCE_START -> GraphResolution.Months()
        BASE_DATE -> GraphResolution.Undefined.instance
    }
}
