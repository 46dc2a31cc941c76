/*
 * Declares a serializable response holding a list of rows, each combining identifiers, a
 * subscription period, price text, logo data, a subscribable flag and nested page parts.
 */
package com.elrodor.bolero.data.model.responses.ipo

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import kotlinx.serialization.Serializable

/**
 * rows defaults to an empty list, so a payload without that key decodes to no rows instead of
 * failing.
 */
@Serializable
data class IpoOverviewResponse(
    val rows: List<Row> = emptyList()
) {
    /**
     * No field has a default, so under default Json settings every key must be present; only
     * iwNotation rejects null.
     */
    @Serializable
    data class Row(
        val iwNotation: String,
        val isin: String?,
        val title: String?,
        val securityType: String?,
        val subscriptionPeriodStart: Long?,
        val subscriptionPeriodEnd: Long?,
        val priceRange: String?,
        val overviewSummary: String?,
        val logo: String?,
        val logoAltText: String?,
        val subscribable: Boolean?,
        val pageParts: List<PagePartResponse>?,
        val createdAt: Long?,
        val updatedAt: Long?
    )
}
