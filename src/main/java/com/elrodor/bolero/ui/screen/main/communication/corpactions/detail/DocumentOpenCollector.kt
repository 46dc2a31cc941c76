/*
 * Opens a corporate action document for each emitted account row. The row's id and the document
 * path build a download URL, with the document's own url as the fallback. The URL goes to the PDF
 * viewer or the web view.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.elrodor.bolero.data.model.requests.normal.inbox.InboxDocumentRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import kotlinx.coroutines.flow.FlowCollector

class DocumentOpenCollector(
    private val document: CorporateActionDetailResponse.Document,
    private val viewModel: CorporateActionDetailViewModel,
) : FlowCollector<AccountsResponse.Row> {
    override suspend fun emit(value: AccountsResponse.Row) {
        val rowId = value.rowId
        val path = document.path
        // A null rowId, a null path, or a null result from buildDownloadUrl all fall back to
        // document.url. If that is also null, nothing opens.
        val url: String? = (
            if (rowId != null && path != null) {
                viewModel.downloadUrlProvider.buildDownloadUrl(InboxDocumentRequest(rowId, path))
            } else {
                null
            }
            ) ?: document.url
        if (url != null) {
            val title = document.title
            // Both checks are case-sensitive. For example, a contentType of "application/pdf"
            // fails the first check but can still match through a ".pdf" URL.
            if (document.contentType?.contains("PDF") == true || url.endsWith(".pdf")) {
                viewModel.controls
                    .navController
                    .navigate(SharedDestination.PdfView(url, title ?: "", true))
            } else {
                viewModel.controls
                    .navController
                    .navigate(SharedDestination.WebView(url, title ?: "", true))
            }
        }
    }
}
