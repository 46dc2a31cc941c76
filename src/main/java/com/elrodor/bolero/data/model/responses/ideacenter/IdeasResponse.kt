/*
 * Models a kotlinx-serializable response whose rows list holds ideas, each with content text,
 * images, dates and a download link.
 */
package com.elrodor.bolero.data.model.responses.ideacenter

import kotlinx.serialization.Serializable

@Serializable
data class IdeasResponse(
    val rows: List<Idea>,
) {

    /**
     * Only uuid and title are non-null; every other field is nullable and has no default value.
     */
    @Serializable
    data class Idea(
        val uuid: String,
        val title: String,
        val description: String?,
        val image: String?,
        val detailDescription: String?,
        val detailImage: String?,
        val pageType: String?,
        val date: Long?,
        val creationDate: Long?,
        val hasPublications: Boolean?,
        val downloadUrl: String?,
    )
}
