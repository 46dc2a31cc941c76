/*
 * Decodable page of news article summaries with a total count; an absent rows key defaults to an
 * empty list.
 */
package com.elrodor.bolero.data.model.responses.news

import kotlinx.serialization.Serializable

@Serializable
data class NewsArticlesResponse(
    val rows: List<Row> = emptyList(),
    val total: Long,
    val pages: Long?,
) {
    @Serializable
    data class Row(
        @JvmField val articleId: String,
        val source: String,
        val date: Long,
        val title: String?,
        val image: String?,
    )
}
