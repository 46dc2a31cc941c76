/*
 * Serializable holder for a turbo search's optional facet filters, each a SearchFilter.
 */
package com.elrodor.bolero.data.model.responses.search.turbo

import com.elrodor.bolero.data.model.responses.search.SearchFilter
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent JSON keys decode as zero or null.
 */
@Serializable
class SearchTurboFilter(
    val total: Long = 0,
    val issuerName: SearchFilter? = null,
    val underlyingType: SearchFilter? = null,
    val underlyingDescription: SearchFilter? = null,
    val leverageRange: SearchFilter? = null,
    val stopLossRange: SearchFilter? = null,
    val longShort: SearchFilter? = null,
)
