/*
 * Deserializes currency code and name rows; a missing rows field becomes an empty list.
 */
package com.elrodor.bolero.data.model.responses.cashaccount

import kotlinx.serialization.Serializable

@Serializable
data class CashAccountCreatableCurrenciesResponse(
    val rows: List<Row> = emptyList(),
) {
    @Serializable
    data class Row(
        @JvmField val currency: String,
        val currencyName: String,
    )
}
