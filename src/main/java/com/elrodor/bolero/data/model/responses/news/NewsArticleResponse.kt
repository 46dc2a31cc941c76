/*
 * Decodable form of one news article; absent instruments or pageParts keys default to empty lists,
 * while updatedAt and image may be null.
 */
package com.elrodor.bolero.data.model.responses.news

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import kotlinx.serialization.Serializable

@Serializable
data class NewsArticleResponse(
    val source: String,
    val createdAt: Long,
    val updatedAt: Long?,
    val title: String,
    val image: String?,
    val instruments: List<NewsInstrument> = emptyList(),
    val pageParts: List<PagePartResponse> = emptyList(),
)
