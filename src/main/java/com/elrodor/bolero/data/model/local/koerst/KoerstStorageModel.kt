/*
 * Serializable pair of a name and search result rows; missing fields deserialize to empty values.
 */
package com.elrodor.bolero.data.model.local.koerst

import com.elrodor.bolero.data.model.responses.search.SearchResponse
import kotlinx.serialization.Serializable

@Serializable
data class KoerstStorageModel(
    val name: String = "",
    val runners: List<SearchResponse.Row> = emptyList()
)
