package com.elrodor.bolero.data.model.responses.hotspot

import kotlinx.serialization.Serializable

/**
 * One document of a security: a PDF or web page at url, or a document fetched by documentId.
 */
@Serializable
data class HotspotDocument(
    val type: DocumentType = DocumentType.NOT_AVAILABLE,
    val url: String? = null,
    val documentId: String? = null,
) {
    val documentType: DocumentType get() = type

    /**
     * This document when it can be listed: black-listed and unavailable ones are (disabled), the
     * others only with the url or documentId they are opened with.
     */
    fun takeIfValid(): HotspotDocument? = takeIf {
        when (type) {
            DocumentType.PDF, DocumentType.URL -> !url.isNullOrBlank()
            DocumentType.DOCUMENT -> !documentId.isNullOrBlank()
            DocumentType.BLACK_LISTED, DocumentType.NOT_AVAILABLE -> true
        }
    }

    enum class DocumentType {
        PDF,
        DOCUMENT,
        URL,
        BLACK_LISTED,
        NOT_AVAILABLE,
    }
}
