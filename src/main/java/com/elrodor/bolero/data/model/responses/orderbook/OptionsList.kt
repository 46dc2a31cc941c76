/*
 * Serializable generic wrapper that holds options under rows, which decodes as null when the JSON
 * omits it.
 */
package com.elrodor.bolero.data.model.responses.orderbook

import kotlinx.serialization.Serializable

@Serializable
data class OptionsList<T>(
    val rows: List<T>? = null,
)
