/*
 * Holds a decoded cash collateral summary: the client's default currency, blocked and total cash,
 * and one row per currency amount.
 */
package com.elrodor.bolero.data.model.responses.cashaccount

import kotlinx.serialization.Serializable

@Serializable
data class CashAccountCollateralResponse(
    val defaultClientCurrency: String,
    val totalBlockedCash: Double,
    val totalCash: Double,
    val rows: List<Row> = emptyList(),
) {
    @Serializable
    data class Row(
        @JvmField val amount: Double,
        @JvmField val currency: String,
        val currencyName: String,
    )
}
