/*
 * Serializable filter options for portfolio history: currencies are key-value options, while asset
 * and transaction types are plain strings.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import com.elrodor.bolero.data.model.responses.orderbook.KeyValue
import com.elrodor.bolero.data.model.responses.orderbook.OptionsList
import kotlinx.serialization.Serializable

/**
 * The fields are nullable but have no defaults, so default Json decoding still requires each key
 * to be present.
 */
@Serializable
data class PortfolioHistoryFilterFormResponse(
    val currencies: OptionsList<KeyValue>?,
    val assetTypes: OptionsList<String>?,
    val transactionTypes: OptionsList<String>?,
)
