/*
 * Serializable page of topic articles: the decoded rows, plus total and pages counts for paging.
 */
package com.elrodor.bolero.data.model.responses.news

import kotlinx.serialization.Serializable

@Serializable
data class NewsTopicArticlesResponse(
    val rows: List<NewsTopicDetailResponse>,
    val total: Long,
    val pages: Long,
)
