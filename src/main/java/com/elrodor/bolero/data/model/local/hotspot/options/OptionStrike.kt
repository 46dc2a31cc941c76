package com.elrodor.bolero.data.model.local.hotspot.options

import com.elrodor.bolero.R

/**
 * Which strikes the option list shows: in, at or out of the money (for calls; the put side
 * mirrors it).
 */
enum class OptionStrike(private val label: Int) {
    IN_THE_MONEY(R.string.data_option_strike_in),
    AT(R.string.data_option_strike_at),
    OUT_OF_THE_MONEY(R.string.data_option_strike_out);

    fun labelRes(): Int = label
}
