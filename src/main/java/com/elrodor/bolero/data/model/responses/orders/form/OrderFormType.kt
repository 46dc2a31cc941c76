/*
 * Serializable order form type; the JSON key "default" maps to isDefault.
 */
package com.elrodor.bolero.data.model.responses.orders.form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderFormType(
    val type: String,
    val typeDescription: String?,
    @SerialName("default") val isDefault: Boolean,
    val validities: List<OrderValidity>?,
) {
    companion object;

    /**
     * Returns the first validity flagged default, otherwise the last one; null when validities is
     * null or empty.
     */
    fun findDefaultValidity(): OrderValidity? = validities?.firstOrNull { it.isDefault } ?: validities?.lastOrNull()
}
