/*
 * Holds one order's details as decoded from JSON via kotlinx.serialization, with every field
 * nullable. The two action checks combine the server's flags with the parsed security type to
 * decide whether an order may be cancelled or modified.
 */
package com.elrodor.bolero.data.model.responses.orderbook

import com.elrodor.bolero.data.model.local.security.SecurityType
import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailResponse(
    val bestExecution: Boolean?,
    val cancelable: Boolean?,
    val curSettlement: String?,
    val iwNotation: String?,
    val limitCurrency: String?,
    val limitPrice: Double?,
    val marketName: String?,
    val modifiable: Boolean?,
    val offline: Boolean?,
    val orderId: String?,
    val orderType: String?,
    val pendingQuantity: Double?,
    val quantity: Double?,
    val reference: String?,
    val registrationDate: Long?,
    val securityName: String?,
    val securityType: String?,
    val status: String?,
    val statusId: String?,
    val symbol: String?,
    val totalCurrency: String?,
    val totalPrice: Double?,
    val transactionType: String?,
    val triggerCurrency: String?,
    val triggerPrice: Double?,
    val validityType: String?,
    val validUntil: Long?,
) {
    /**
     * True only when cancelable is exactly true and offline exactly false, so a null in either
     * gives false, as does an IPO security.
     */
    fun isCancelable(): Boolean {
        return cancelable == true && offline == false && parsedSecurityType() != SecurityType.IPO
    }

    /**
     * Same rule as isCancelable, keyed on modifiable.
     */
    fun isModifiable(): Boolean {
        return modifiable == true && offline == false && parsedSecurityType() != SecurityType.IPO
    }

    /**
     * Converts the raw securityType string anew on each call, since nothing caches the result.
     */
    fun parsedSecurityType() = SecurityType.fromValue(securityType)
}
