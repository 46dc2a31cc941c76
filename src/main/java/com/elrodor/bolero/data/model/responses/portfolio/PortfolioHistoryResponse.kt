/*
 * Decodes one page of portfolio history through kotlinx.serialization: a nullable next-page id
 * plus rows, each a dated entry with a value and currency.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import kotlinx.serialization.Serializable

/**
 * Because rows has a default, a payload without a rows field decodes to an empty list.
 */
@Serializable
data class PortfolioHistoryResponse(
    val nextPageId: String?,
    val rows: List<Row> = emptyList(),
) {
    @Serializable
    data class Row(
        val rowId: String,
        val assetType: String,
        val date: Long,
        val details: String,
        val transactionId: String?,
        val transactionType: String?,
        val value: Double,
        val valueCurrency: String,
    )
}
