/*
 * Carries one security's notation, name and motivation text; kotlinx.serialization requires all
 * three.
 */
package com.elrodor.bolero.data.model.responses.ideacenter

import kotlinx.serialization.Serializable

@Serializable
data class IdeaPublicationMotivationDetailResponse(
    val iwNotation: String,
    val name: String,
    val motivationText: String,
)
