/*
 * Downloads one document for an iwNotation, chosen by documentId, and always adds archive=true.
 * The HTTP method and the download handling come from DownloadDocumentRequest.
 */
package com.elrodor.bolero.data.model.requests.normal.hotspot

import com.elrodor.bolero.data.network.request.download.DownloadDocumentRequest

class HotspotDocumentRequest(iwNotation: String, documentId: String) : DownloadDocumentRequest() {
    override val path: String = "hotspots/$iwNotation/document"
    override val queryParams: Map<String, String> = mapOf(
        "documentId" to documentId,
        "archive" to "true",
    )
}
