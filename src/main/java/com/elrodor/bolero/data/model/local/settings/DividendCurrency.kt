package com.elrodor.bolero.data.model.local.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The currency a dividend is paid in: the account's default currency ("0001") or the currency of
 * the security ("9999").
 */
@Serializable
enum class DividendCurrency {
    @SerialName("0001")
    DEFAULT,

    @SerialName("9999")
    ORIGINAL,
}
