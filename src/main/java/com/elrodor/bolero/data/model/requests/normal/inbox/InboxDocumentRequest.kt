/*
 * Describes a document download from the Inbox module. DownloadDocumentRequest supplies the rest
 * of the request, and this class adds only the module and the document path.
 */
package com.elrodor.bolero.data.model.requests.normal.inbox

import com.elrodor.bolero.data.network.request.download.DownloadDocumentRequest
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class InboxDocumentRequest(
    clientAccountId: String,
    documentId: String
) : DownloadDocumentRequest() {

    private val module = ServiceModule.Inbox
    override val serviceModule: ServiceModule
        get() = module
    /**
     * Account "A1" and document "D9" give "A1/archive/D9/download".
     */
    override val path = ("$clientAccountId/archive/$documentId/download")

}
