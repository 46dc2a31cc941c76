/*
 * Holds one order as decoded by kotlinx.serialization: the security and market, the order's
 * quantity, type, prices and validity, and its money totals, with an optional nested list of fees.
 */
package com.elrodor.bolero.data.model.responses.orders

import com.elrodor.bolero.data.model.responses.currency.CurrencyValue
import kotlinx.serialization.Serializable

/**
 * Seven fields are non-null and have no default. Among the nullable fields, only fees has a
 * default, so it is the only one that falls back to null when its key is absent.
 */
@Serializable
data class OrderResponse(
    val registrationId: String,
    val securityName: String,
    val securityType: String?,
    val symbol: String?,
    val marketCode: String?,
    val marketName: String?,
    val orderQuantity: Float?,
    val orderAmount: Float?,
    val orderType: String?,
    val orderTypeDescription: String?,
    val limitPrice: CurrencyValue?,
    val triggerPrice: CurrencyValue?,
    val validityType: String?,
    val validityDate: Long?,
    val amount: CurrencyValue,
    val currency: String,
    val currencySettlement: String,
    val total: CurrencyValue,
    val convertedTotal: CurrencyValue?,
    val availableForTradingAfterRegistration: CurrencyValue?,
    val operationCode: String,
    val isin: String?,
    val uuid: String?,
    val fees: List<Fee>? = null
) {
    /**
     * Each fee pairs a plain Float amount with its own currency string, instead of a
     * CurrencyValue, and all three fields are required.
     */
    @Serializable
    data class Fee(
        val label: String,
        val amount: Float,
        val currency: String,
    )
}
