/*
 * Turns a successful document state into the loader PdfViewer expects: given a PDFView, it returns
 * a configurator that reads from the state's Uri.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.document

import android.net.Uri
import com.github.barteksc.pdfviewer.PDFView
import com.elrodor.bolero.data.state.NetworkDataState

class InboxDocumentStateContent(
    private val state: NetworkDataState.Success<Uri>
) : (PDFView) -> PDFView.Configurator {
    override fun invoke(pdfView: PDFView): PDFView.Configurator {
        return pdfView.fromUri(state.data)
    }
}
