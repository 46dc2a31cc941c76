/*
 * Holds a decoded list of currencies, each row pairing currency with currencyName.
 */
package com.elrodor.bolero.data.model.responses.cashaccount

import kotlinx.serialization.Serializable

@Serializable
data class CashAccountConvertCurrenciesResponse(
    val rows: List<Row> = emptyList(),
) {

    @Serializable
    data class Row(
        val currency: String,
        val currencyName: String,
    )
}
