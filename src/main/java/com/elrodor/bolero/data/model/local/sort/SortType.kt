package com.elrodor.bolero.data.model.local.sort

import com.elrodor.bolero.R

/**
 * A field positions or watchlist rows can be sorted on; apiValue is the row field the server
 * sorts by.
 */
enum class SortType(val apiValue: String, private val labelRes: Int) {
    SECURITY_NAME("securityName", R.string.data_sort_type_security_name),
    NAME("name", R.string.data_sort_type_name),
    VALUE("value", R.string.data_sort_type_value),
    QUANTITY("quantity", R.string.data_sort_type_quantity),
    RETURN_PERCENTAGE("returnPct", R.string.data_sort_type_return_percentage),
    DAILY_CHANGE_PERCENTAGE("dailyChangePct", R.string.data_sort_type_daily_change_percentage),
    SECURITY_TYPE("securityType", R.string.data_sort_type_security_type),
    ACTUAL_UNIT_PRICE("actualUnitPrice", R.string.data_sort_type_actual_unit_price),
    PURCHASE_UNIT_PRICE("purchaseUnitPrice", R.string.data_sort_type_purchase_unit_price),
    LAST_PRICE("lastPrice", R.string.data_sort_type_last_price),
    START_PRICE("startPrice", R.string.data_sort_type_start_price),
    PROFIT_PERCENTAGE("profitPct", R.string.data_sort_type_profit_percentage),
    START_DATE("startDate", R.string.data_sort_type_start_date);

    fun labelResId(): Int = labelRes
}
