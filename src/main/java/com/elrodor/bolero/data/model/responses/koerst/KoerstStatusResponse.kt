/*
 * Serializable status record whose two Boolean flags are required, while the banner image link,
 * price and team name may be null.
 */
package com.elrodor.bolero.data.model.responses.koerst

import kotlinx.serialization.Serializable

@Serializable
data class KoerstStatusResponse(
    val boleroKoerstBannerStatus: Boolean,
    val bannerImageLink: String?,
    val priceValue: Double?,
    val clientHasTeam: Boolean,
    val teamName: String?,
)
