/*
 * Describes pending cash-account transfers as decoded by kotlinx.serialization: a list of transfer
 * rows plus a required total.
 */
package com.elrodor.bolero.data.model.responses.cashaccount

import kotlinx.serialization.Serializable

@Serializable
data class CashAccountPendingTransfersResponse(
    val rows: List<Transfer> = emptyList(),
    val total: Long,
) {
    @Serializable
    data class Transfer(
        val rowId: String,
        val status: String,
        val accountName: String?,
        val beneficiary: String?,
        val beneficiaryName: String?,
        val bic: String?,
        val clientAccount: String?,
        @JvmField val currency: String?,
        @JvmField val amount: Float,
        val date: Long,
    )
}
