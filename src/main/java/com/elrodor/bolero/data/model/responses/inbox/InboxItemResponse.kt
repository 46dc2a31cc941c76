package com.elrodor.bolero.data.model.responses.inbox

import kotlinx.serialization.Serializable

/**
 * The inbox document a read-state change or removal applied to.
 */
@Serializable
data class InboxItemResponse(
    val documentId: String = "",
    val read: Boolean? = null,
)
