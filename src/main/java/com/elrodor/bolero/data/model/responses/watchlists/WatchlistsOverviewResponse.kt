/*
 * Serializable list of watchlist summaries with their reported total count.
 */
package com.elrodor.bolero.data.model.responses.watchlists

import kotlinx.serialization.Serializable

@Serializable
data class WatchlistsOverviewResponse(
    val total: Int,
    val rows: List<WatchlistRow>,
)
