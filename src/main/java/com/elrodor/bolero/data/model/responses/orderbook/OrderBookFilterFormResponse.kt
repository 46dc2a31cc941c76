/*
 * Four OptionsList fields: markets and statuses hold KeyValue rows, and the two type lists hold
 * strings. Any field missing from the JSON decodes as null.
 */
package com.elrodor.bolero.data.model.responses.orderbook

import kotlinx.serialization.Serializable

@Serializable
data class OrderBookFilterFormResponse(
    val markets: OptionsList<KeyValue>? = null,
    val securityTypes: OptionsList<String>? = null,
    val statuses: OptionsList<KeyValue>? = null,
    val transactionTypes: OptionsList<String>? = null,
)
