/*
 * Holds a deserialized free-brokerage summary with totals and per-entry rows; rows defaults to an
 * empty list when the payload omits it.
 */
package com.elrodor.bolero.data.model.responses.cashaccount

import kotlinx.serialization.Serializable

@Serializable
data class CashAccountFreeBrokerageResponse(
    val rows: List<Row> = emptyList(),
    val total: Long,
    val totalAmount: Double,
    val defaultClientCurrency: String?,
) {

    /**
     * One entry, giving initial and remaining amounts in its currency over a validity range.
     */
    @Serializable
    data class Row(
        val rowId: String,
        val currency: String,
        val description: String,
        val initialAmount: Double,
        val remainingAmount: Double,
        val validFrom: Long,
        val validUntil: Long,
    )

}
