/*
 * Serializable model for one page of publication rows, with a Long page count, decoded through
 * kotlinx.serialization.
 */
package com.elrodor.bolero.data.model.responses.ideacenter

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import kotlinx.serialization.Serializable

@Serializable
data class IdeaPublicationUpdatesResponse(
    val rows: List<Publication>,
    val pages: Long,
) {
    /**
     * pageParts defaults to null, so input that omits it still decodes; under default Json
     * settings, the other nullable fields must still be present.
     */
    @Serializable
    data class Publication(
        val logo: String?,
        val title: String,
        val text: String?,
        val downloadUrl: String?,
        val filesize: Long?,
        val publicationDate: Long,
        val pageParts: List<PagePartResponse>? = null
    )
}
