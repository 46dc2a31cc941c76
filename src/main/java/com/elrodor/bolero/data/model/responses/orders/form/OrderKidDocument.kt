/*
 * Serializable order document record with id, language, MIME type and URL, all nullable.
 */
package com.elrodor.bolero.data.model.responses.orders.form

import kotlinx.serialization.Serializable

@Serializable
data class OrderKidDocument(
    val documentId: String?,
    val language: String?,
    val mimeType: String?,
    val documentUrl: String?,
) {
    companion object
}
