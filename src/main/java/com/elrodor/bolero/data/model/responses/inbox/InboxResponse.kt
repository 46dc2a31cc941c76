package com.elrodor.bolero.data.model.responses.inbox

import kotlinx.serialization.Serializable

/**
 * One page of the document inbox; a missing body decodes as an empty inbox.
 */
@Serializable
data class InboxResponse(
    val items: List<Row> = emptyList(),
    val total: Long = 0,
) {
    @Serializable
    data class Row(
        @JvmField val id: String,
        @JvmField val read: Boolean = false,
        @JvmField val description: String? = null,
        @JvmField val fileName: String? = null,
        val date: Long? = null,
    )
}
