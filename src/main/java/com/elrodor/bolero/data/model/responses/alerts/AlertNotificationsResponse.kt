/*
 * Serializable list of alert notification rows. Each Row has a required rowId, iwNotation and read
 * flag, and all other fields may be null.
 */
package com.elrodor.bolero.data.model.responses.alerts

import com.elrodor.bolero.data.network.request.streaming.RowItem
import kotlinx.serialization.Serializable

@Serializable
class AlertNotificationsResponse(
    val rows: List<Row>,
) {
    @Serializable
    data class Row(
        val rowId: String,
        val comment: String?,
        val date: Long?,
        val description: String?,
        val eventId: String?,
        val isin: String?,
        @JvmField val iwNotation: String,
        @JvmField val underlyingIwNotation: String?,
        val logo: String?,
        val read: Boolean,
        val securityName: String?,
        @JvmField val securityType: String?,
        val symbol: String?,
    ) : RowItem {
        /**
         * Gives rowId to the RowItem interface as the row's content.
         */
        override fun getContent(): String
            = rowId
    }
}
