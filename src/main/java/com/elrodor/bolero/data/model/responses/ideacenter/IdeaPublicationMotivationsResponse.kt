package com.elrodor.bolero.data.model.responses.ideacenter

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A missing rows key decodes as empty; lastUpdateDate must be present.
 */
@Serializable
data class IdeaPublicationMotivationsResponse(
    val rows: List<Motivation> = listOf(),
    val lastUpdateDate: Long,
) {
    @Serializable
    data class Motivation(
        val iwNotation: String,
        val name: String,
        val logo: String? = null,
    ) {
        /** The names the Java navigation action reads: the security's notation and its name. */
        @Transient
        @JvmField
        val id: String = iwNotation

        @Transient
        @JvmField
        val title: String = name
    }
}
