/*
 * Fetches a hotspot document by building its download URL, downloading the PDF under its title and
 * storing the file as Success.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.document

import com.elrodor.bolero.data.model.requests.normal.hotspot.HotspotDocumentRequest
import com.elrodor.bolero.data.state.NetworkDataState

internal suspend fun HotspotDocumentViewModel.fetchDocument(
    iwNotation: String,
    documentId: String,
    documentTitle: String
) {
    val url = downloadUrlProvider.buildDownloadUrl(
        HotspotDocumentRequest(
            iwNotation,
            documentId
        )
    )
    val file = pdfProvider.downloadPdf(
        documentTitle,
        url
    )
    // Reached only if both calls return; an exception skips this line and propagates to the
    // caller.
    state.value = NetworkDataState.Success(file)
}
