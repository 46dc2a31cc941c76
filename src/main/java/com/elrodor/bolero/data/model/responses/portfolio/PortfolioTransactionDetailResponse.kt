/*
 * Holds the detail of one portfolio transaction as a serializable data class whose fields are all
 * nullable and default to null, so a payload carrying only some keys still decodes. A secondary
 * constructor fills just currency, total and transaction date, and fees arrive as a list of nested
 * Fee objects.
 */
package com.elrodor.bolero.data.model.responses.portfolio

@kotlinx.serialization.Serializable
public data class PortfolioTransactionDetailResponse(
    val convertedTotal: Double? = null,
    val currency: String? = null,
    val currencySettlement: String? = null,
    val exchangeRate: Double? = null,
    val fees: List<Fee>? = null,
    val gross: Double? = null,
    val marketCode: String? = null,
    val quantity: Double? = null,
    val reference: String? = null,
    val securityName: String? = null,
    val totalValue: Double? = null,
    val transactionDate: Long? = null,
    val transferDetails: String? = null,
    val type: String? = null,
    val unitPurchasePrice: Double? = null,
    val valueDate: Long? = null,
) {
    /**
     * Every field not passed here, including convertedTotal, stays null.
     */
    public constructor(
        currency: String?,
        totalValue: Double?,
        transactionDate: Long?,
    ) : this(
        convertedTotal = null,
        currency = currency,
        totalValue = totalValue,
        transactionDate = transactionDate,
    )

    /**
     * Fee fields have no defaults, so by default a fee object missing any key fails to decode,
     * while an explicit null is accepted.
     */
    @kotlinx.serialization.Serializable
    public data class Fee(
        val amount: Double?,
        val currency: String?,
        val label: String?,
    )
}
