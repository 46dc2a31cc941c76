/*
 * Serializable order response bundling overview columns with optional costs and order info.
 */
package com.elrodor.bolero.data.model.responses.orders

import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so absent JSON fields become an empty list or null.
 */
@Serializable
data class OrderMifidResponse @JvmOverloads constructor(
    val columns: List<OrderOverviewColumn> = emptyList(),
    val costs: Costs? = null,
    val orderInfo: OrderInfo? = null,
)
