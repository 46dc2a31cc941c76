/*
 * Serializable record pairing a result string with a topic string.
 */
package com.elrodor.bolero.data.model.responses.orders.form

import kotlinx.serialization.Serializable

@Serializable
data class OrderFormSqmTopic(
    val result: String,
    val topic: String,
) {
    companion object;
}
