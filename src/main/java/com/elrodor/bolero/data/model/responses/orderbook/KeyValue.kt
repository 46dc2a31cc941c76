/*
 * Pairs an optional string key with an optional string value; both default to null, so decoding
 * tolerates either key being absent.
 */
package com.elrodor.bolero.data.model.responses.orderbook

import kotlinx.serialization.Serializable

@Serializable
data class KeyValue(
    @JvmField val key: String? = null,
    val value: String? = null,
)
