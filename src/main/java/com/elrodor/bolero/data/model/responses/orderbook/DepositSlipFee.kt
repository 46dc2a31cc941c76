/*
 * Holds one fee line of a deposit slip; every field may be null.
 */
package com.elrodor.bolero.data.model.responses.orderbook

import kotlinx.serialization.Serializable

@Serializable
data class DepositSlipFee(
    val amount: Double?,
    val currency: String?,
    val errorCode: String?,
    val label: String?
)
