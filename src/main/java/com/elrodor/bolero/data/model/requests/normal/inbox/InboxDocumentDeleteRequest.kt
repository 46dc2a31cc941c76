/*
 * Describes a DELETE call to the Inbox module for one document in a client account's archive, with
 * InboxItemResponse as the expected result type.
 */
package com.elrodor.bolero.data.model.requests.normal.inbox

import com.elrodor.bolero.data.model.responses.inbox.InboxItemResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class InboxDocumentDeleteRequest(
    clientAccountId: String,
    documentId: String
) : NormalServiceRequest<InboxItemResponse>() {

    override val requestType: RequestType = RequestType.DELETE
    private val module = ServiceModule.Inbox
    override val serviceModule: ServiceModule
        get() = module
    /**
     * Both IDs are inserted into the path unchanged, so account "A1" and document "D9" give
     * "A1/archive/D9".
     */
    override val path = ("$clientAccountId/archive/$documentId")

}
