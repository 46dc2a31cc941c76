package com.elrodor.bolero.data.model.local.orders

import com.elrodor.bolero.R

/**
 * Whether an option is a call or a put; value is the code the backend sends ("C" or "P", names
 * accepted too).
 */
enum class CallPutType(val value: String, val labelRes: Int) {
    CALL("C", R.string.data_call_put_call),
    PUT("P", R.string.data_call_put_put);

    companion object {
        fun fromValue(value: String?): CallPutType? =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) }

        fun fromCode(code: String?): CallPutType? = fromValue(code)
    }
}
