package com.elrodor.bolero.data.model.local.orders

import com.elrodor.bolero.R

/**
 * An order status the order book history can be filtered on; code is the status key the backend
 * uses (matched ignoring case).
 */
enum class OrderStatusCode(val code: String, private val message: Int) {
    OPEN("OPEN", R.string.data_order_status_open),
    EXECUTED("EXECUTED", R.string.data_order_status_executed),
    CANCELLED("CANCELLED", R.string.data_order_status_cancelled),
    EXPIRED("EXPIRED", R.string.data_order_status_expired),
    REJECTED("REJECTED", R.string.data_order_status_rejected);

    fun statusMessage(): Int = message
}
