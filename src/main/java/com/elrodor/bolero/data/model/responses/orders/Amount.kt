/*
 * Serializable value holding an optional amount, percentage and currency code.
 */
package com.elrodor.bolero.data.model.responses.orders

import kotlinx.serialization.Serializable

@Serializable
data class Amount(
    val amount: Float? = null,
    val percentage: Float? = null,
    val currency: String? = null,
) {
    /**
     * Two-argument form fixes the currency to "EUR" rather than the null default.
     */
    constructor(
        amount: Float?,
        percentage: Float?
    )
            : this(amount, percentage, "EUR")
}
