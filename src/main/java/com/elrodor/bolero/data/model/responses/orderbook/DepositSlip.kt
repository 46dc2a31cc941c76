/*
 * Holds one decoded deposit slip: amounts, currencies, exchange rate, Long-typed dates, and its
 * fees as DepositSlipFee entries.
 */
package com.elrodor.bolero.data.model.responses.orderbook

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every key to be present; only fees must be
 * non-null.
 */
@Serializable
data class DepositSlip(
    val contractNote: Long?,
    val convertedTotal: Double?,
    val currencySettlement: String?,
    val exchangeRate: Double?,
    val fees: List<DepositSlipFee>,
    val gross: Double?,
    val grossCurrency: String?,
    val price: Double?,
    val priceCurrency: String?,
    val quantity: Double?,
    val reference: String?,
    val totalAmount: Double?,
    val totalCurrency: String?,
    val transactionDate: Long?,
    val transferDetails: String?,
    val valueDate: Long?
)
