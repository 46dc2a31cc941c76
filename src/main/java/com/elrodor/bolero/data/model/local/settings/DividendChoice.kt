package com.elrodor.bolero.data.model.local.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How an optional dividend is paid out: in securities or in cash.
 */
@Serializable
enum class DividendChoice {
    @SerialName("SECU")
    SECURITIES,

    @SerialName("CASH")
    CASH,
}
