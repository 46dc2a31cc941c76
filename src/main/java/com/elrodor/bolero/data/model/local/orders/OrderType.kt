package com.elrodor.bolero.data.model.local.orders

import com.elrodor.bolero.R

/**
 * The kind of an order; value is the order type code the backend sends.
 */
enum class OrderType(val value: String, val labelResId: Int) {
    MARKET_ORDER("MARKET", R.string.data_order_type_market),
    LIMIT_ORDER("LIMIT", R.string.data_order_type_limit),
    STOP_ORDER("STOP", R.string.data_order_type_stop),
    STOP_LIMIT_ORDER("STOP_LIMIT", R.string.data_order_type_stop_limit),
    SUBSCRIPTION("SUBSCRIPTION", R.string.data_order_type_subscription);

    companion object {
        fun fromValue(value: String?): OrderType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }

        fun fromCode(code: String?): OrderType? = fromValue(code)
    }
}
