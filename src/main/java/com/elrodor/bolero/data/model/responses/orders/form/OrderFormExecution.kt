package com.elrodor.bolero.data.model.responses.orders.form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "default" maps to isDefault. Both flags fall back to false, while orderTypes has no
 * default.
 */
@Serializable
data class OrderFormExecution(
    val bestExecution: Boolean = false,
    @SerialName("default") val isDefault: Boolean = false,
    val orderTypes: List<OrderFormType>?,
)
