/*
 * Builds the download URL for one inbox document, downloads the PDF and publishes the result as
 * the view model's success state.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.document

import com.elrodor.bolero.data.model.requests.normal.inbox.InboxDocumentRequest
import com.elrodor.bolero.data.state.NetworkDataState

suspend fun InboxDocumentViewModel.requestInboxDocumentFile(
    clientAccountId: String,
    documentId: String,
    documentName: String,
) {
    val url = downloadUrlProvider.buildDownloadUrl(
        InboxDocumentRequest(clientAccountId = clientAccountId, documentId = documentId),
    )

    // The state is set only after downloadPdf returns; if that throws, the exception propagates
    // and documentState keeps its previous value.
    documentState = NetworkDataState.Success(
        pdfProvider.downloadPdf(
            title = documentName,
            fileUrl = url,
        ),
    )
}
