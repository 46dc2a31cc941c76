/*
 * Holds one deserialized page of cash account history: its movement rows plus a nullable id
 * pointing to the next page.
 */
package com.elrodor.bolero.data.model.responses.cashaccount

import com.elrodor.bolero.data.model.responses.currency.CurrencyValue
import kotlinx.serialization.Serializable

@Serializable
data class CashAccountHistoryResponse(
    val nextPageId: String?,
    val rows: List<Row> = emptyList(),
) {
    /**
     * Only amount and movementId are non-nullable, so decoding a row fails if either is missing.
     */
    @Serializable
    data class Row(
        val accountType: String?,
        val amount: CurrencyValue,
        val movementId: String,
        val transactionDate: Long?,
        val transactionId: String?,
        val transactionType: String?,
        val valueDate: Long?,
    )
}
