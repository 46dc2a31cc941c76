/*
 * Describes the JSON shape of one news topic's details for kotlinx.serialization, with a nested
 * Publication type that groups page parts under an optional type and title.
 */
package com.elrodor.bolero.data.model.responses.news

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewsTopicDetailResponse(
    @SerialName("rowId")
    @JvmField
    val rowId: String,
    @SerialName("publicationDate")
    val publicationDate: Long,
    @SerialName("title")
    val title: String,
    @SerialName("description")
    val description: String?,
    @SerialName("content")
    val content: String?,
    @SerialName("instruments")
    val instruments: List<NewsInstrument> = emptyList(),
    @SerialName("pageParts")
    val pageParts: List<PagePartResponse>? = null,
    @SerialName("publication")
    val publication: List<Publication> = emptyList(),
    @SerialName("reference")
    val reference: String?,
    @SerialName("image")
    val image: String?,
    @SerialName("source")
    val source: String?,
    @SerialName("youtubeId")
    val youtubeId: String?,
) {
    /**
     * When the parts key is missing, parts is an empty list, so it can be iterated without a null
     * check.
     */
    @Serializable
    data class Publication(
        @SerialName("type")
        val type: String?,
        @SerialName("title")
        val title: String?,
        @SerialName("parts")
        val parts: List<PagePartResponse> = emptyList(),
    )
}
