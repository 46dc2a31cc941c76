/*
 * Serializable record of a title, two nullable date values and page parts; a missing pageParts key
 * decodes to an empty list.
 */
package com.elrodor.bolero.data.model.responses.koerst

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import kotlinx.serialization.Serializable

@Serializable
data class KoerstInfoResponse(
    val title: String,
    val startCompetitionDate: Long?,
    val endCompetitionDate: Long?,
    val pageParts: List<PagePartResponse> = emptyList(),
)
