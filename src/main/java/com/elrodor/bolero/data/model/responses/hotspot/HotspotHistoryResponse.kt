/*
 * Serializable model of one page of transaction history rows, each with price, quantity, total
 * value, currencies and market; nextPageId is nullable, and omitted rows decode as an empty list.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import kotlinx.serialization.Serializable

@Serializable
data class HotspotHistoryResponse(
    val nextPageId: String?,
    val rows: List<Row> = emptyList(),
) {
    @Serializable
    data class Row(
        val transactionId: String,
        val action: String,
        val transactionDate: Long,
        val totalValue: Float,
        val unitPurchasePrice: Float,
        val quantity: Float,
        val currency: String,
        val currencySettlement: String,
        val marketCode: String,
        val marketName: String,
    )
}
