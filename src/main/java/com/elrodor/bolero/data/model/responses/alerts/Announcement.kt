/*
 * Wraps an announcement row as a row item keyed by its row id and turns its text into an error or
 * info message.
 */
package com.elrodor.bolero.data.model.responses.alerts

import com.elrodor.bolero.R
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.BoleroMessage
import kotlinx.serialization.Serializable

@Serializable
data class Announcement(
    val rowId: String,
    val message: String?,
    val type: String?,
): RowItem {
    override fun getContent(): String = rowId

    fun toMessage(boleroResources: BoleroResources): BoleroMessage? {
        val message = message
        // Null or empty text produces no message.
        if (message.isNullOrEmpty()) return null
        // A null or unknown type code falls back to INFORMATIONAL.
        val announcementType = AnnouncementType.entries.firstOrNull { it.code == type } ?: AnnouncementType.INFORMATIONAL
        val title = boleroResources.getString(R.string.title_information)
        // The first announcement type is shown as an error, all others as information.
        return when(announcementType.ordinal) {
            // Ordinal 0 depends on the declaration order of AnnouncementType, so reordering its
            // entries changes which type becomes an error.
            0 -> BoleroMessage.Error(
                description = message,
                title = title
            )
            else -> BoleroMessage.Info(
                description = message,
                title = title
            )
        }
    }
}
