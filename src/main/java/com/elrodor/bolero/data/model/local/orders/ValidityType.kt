package com.elrodor.bolero.data.model.local.orders

/**
 * How long an order stays valid; value is the validity type the backend sends. The order is the
 * order in which the order form lists them.
 */
enum class ValidityType(val value: String) {
    DAY("DAY"),
    DATE("DATE"),
    GOOD_TILL_CANCELLED("GTC");

    companion object {
        fun fromValue(value: String?): ValidityType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }

        fun fromType(type: String?): ValidityType? = fromValue(type)
    }
}
