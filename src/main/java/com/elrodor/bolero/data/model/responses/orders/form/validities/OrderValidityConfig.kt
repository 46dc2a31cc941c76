/*
 * Holds form settings for an order validity field, one variant per value type, each with required,
 * editable and visible flags and a typed, nullable default.
 */
package com.elrodor.bolero.data.model.responses.orders.form.validities

import kotlinx.serialization.Serializable

sealed class OrderValidityConfig {

    /**
     * Absent flags decode as false, but defaultValue has no default, so it must be given, even as
     * null.
     */
    @Serializable
    data class Amount(
        val required: Boolean = false,
        val editable: Boolean = false,
        val visible: Boolean = false,
        val defaultValue: Long?,
    ) : OrderValidityConfig()

    @Serializable
    data class Decimal(
        val required: Boolean = false,
        val editable: Boolean = false,
        val visible: Boolean = false,
        val defaultValue: Double?,
    ) : OrderValidityConfig()

    @Serializable
    data class Text(
        val required: Boolean = false,
        val editable: Boolean = false,
        val visible: Boolean = false,
        val defaultValue: String?,
    ) : OrderValidityConfig()
}
