package com.elrodor.bolero.data.model.local.orders

import com.elrodor.bolero.R

/**
 * How long an order stays valid; value is the validity type the backend sends. The order is the
 * order in which the order form lists them.
 */
enum class ValidityType(val value: String) {
    DAY("DAY"),
    DATE("DATE"),
    GOOD_TILL_CANCELLED("GTC");

    /** The validity's name as the order form shows it. */
    val labelRes: Int
        get() = when (this) {
            DAY -> R.string.order_validity_day
            DATE -> R.string.order_validity_date
            GOOD_TILL_CANCELLED -> R.string.order_validity_good_till_cancelled
        }

    companion object {
        fun fromValue(value: String?): ValidityType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }

        fun fromType(type: String?): ValidityType? = fromValue(type)
    }
}
