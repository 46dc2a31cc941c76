/*
 * Carries one order's details as a kotlinx.serialization model, with limit and trigger prices,
 * quantity and amount held as nullable Doubles so any can be unset.
 */
package com.elrodor.bolero.data.model.responses.orders

import kotlinx.serialization.Serializable

/**
 * With the default decoder settings, only orderFlowData and updatedFields have defaults, so only
 * they may be missing from the input.
 */
@Serializable
data class OrderDetails(
    val orderId: String?,
    val iwNotation: String,
    val operationCode: String?,
    val orderType: String,
    val currencySettlement: String,
    val limitPrice: Double?,
    val triggerPrice: Double?,
    val orderQuantity: Double?,
    val orderAmount: Double?,
    val validity: String,
    val validityDate: Long?,
    val bestExecution: Boolean?,
    val isPriipsRelevant: Boolean,
    val orderFlowData: String? = null,
    val updatedFields: List<String>? = null
)
