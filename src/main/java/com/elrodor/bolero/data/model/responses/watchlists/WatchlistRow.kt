/*
 * Serializable summary of one watchlist, where instrumentCount falls back to 0 when the JSON omits
 * it.
 */
package com.elrodor.bolero.data.model.responses.watchlists

import kotlinx.serialization.Serializable

@Serializable
data class WatchlistRow(
    val rowId: String,
    val name: String,
    val description: String?,
    val sortOrder: Int?,
    val instrumentCount: Int = 0,
)
