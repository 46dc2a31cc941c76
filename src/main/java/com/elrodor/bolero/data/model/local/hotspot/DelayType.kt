package com.elrodor.bolero.data.model.local.hotspot

/**
 * Why a quote is delayed; code is the delay type the backend sends.
 */
enum class DelayType(val code: String) {
    Up("UP"),
    EndOfDay("EOD"),
    Down("DOWN"),
}
