/*
 * Requests one page of a client account's archived documents from the Inbox module with a GET.
 * Paging is controlled by the page and perPage values, which are passed as headers and not as part
 * of the path.
 */
package com.elrodor.bolero.data.model.requests.normal.inbox

import com.elrodor.bolero.data.model.responses.inbox.InboxResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class InboxRequest(
    clientAccountId: String,
    page: Int,
    perPage: Int
): NormalServiceRequest<InboxResponse>() {

    override val requestType: RequestType = RequestType.GET
    private val module = ServiceModule.Inbox
    override val serviceModule: ServiceModule
        get() = module
    override val path = ("$clientAccountId/archive/documents")
    override val headers: Map<String, String>
        get() = params
    /**
     * linkedMapOf keeps insertion order, so perPage comes first. Page 2 with 20 per page gives
     * {perPage=20, page=2}. The Int values are sent as plain decimal strings.
     */
    private val params = linkedMapOf("perPage" to perPage.toString(), "page" to page.toString())

}
