/*
 * Holds settlement gross and net amounts plus currency; every field defaults to null, so any may
 * be missing.
 */
package com.elrodor.bolero.data.model.responses.orders

import kotlinx.serialization.Serializable

@Serializable
data class OrderInfo(
    val grossAmountSettlement: Float? = null,
    val netAmountSettlement: Float? = null,
    val currencySettlement: String? = null
)
