package com.elrodor.bolero.data.model.local.alert

import com.elrodor.bolero.R

/**
 * The operands (what an alert watches) and operators (how it compares) of a price alert; uri is
 * the value the backend uses. The order matters: AlertsResponse words descriptions by ordinal
 * (operands 2 and 3 are percentages, operand 7 is the last price, operators 4 and 8 absolute,
 * 6 and 9 relative to the initial price).
 */
enum class AlertOperation(val uri: String, val labelRes: Int, val shortLabelRes: Int) {
    VOLUME("volume", R.string.data_alert_operation_volume, R.string.data_alert_operation_volume_short),
    DAILY_CHANGE("dailyChange", R.string.data_alert_operation_daily_change, R.string.data_alert_operation_daily_change_short),
    DAILY_CHANGE_PCT("dailyChangePct", R.string.data_alert_operation_daily_change_pct, R.string.data_alert_operation_daily_change_pct_short),
    WEEKLY_CHANGE_PCT("weeklyChangePct", R.string.data_alert_operation_weekly_change_pct, R.string.data_alert_operation_weekly_change_pct_short),
    GREATER("greater", R.string.data_alert_operation_greater, R.string.data_alert_operation_greater_short),
    EQUALS("equals", R.string.data_alert_operation_equals, R.string.data_alert_operation_equals_short),
    GREATER_PCT("greaterPct", R.string.data_alert_operation_greater_pct, R.string.data_alert_operation_greater_pct_short),
    LAST_PRICE("lastPrice", R.string.data_alert_operation_last_price, R.string.data_alert_operation_last_price_short),
    SMALLER("smaller", R.string.data_alert_operation_smaller, R.string.data_alert_operation_smaller_short),
    SMALLER_PCT("smallerPct", R.string.data_alert_operation_smaller_pct, R.string.data_alert_operation_smaller_pct_short);

    fun toValue(): String = uri

    companion object {
        fun fromUri(uri: String?): AlertOperation? = entries.firstOrNull { it.uri == uri }

        fun fromValue(value: String?): AlertOperation? = fromUri(value)
    }
}
