package com.elrodor.bolero.ui.screen.main.support.ordertypes

import androidx.annotation.StringRes
import com.elrodor.bolero.R

/**
 * The tabs of the order-type explanation screen, in the order they are shown. path is the
 * startPath a route uses to open a tab.
 */
enum class SupportOrderTypeTab(val path: String) {
    MARKET("market"),
    LIMIT("limit"),
    STOP("stop"),
    STOP_LIMIT("stop-limit");

    @StringRes
    fun labelRes(): Int = when (this) {
        MARKET -> R.string.data_order_type_market
        LIMIT -> R.string.data_order_type_limit
        STOP -> R.string.data_order_type_stop
        STOP_LIMIT -> R.string.data_order_type_stop_limit
    }
}
