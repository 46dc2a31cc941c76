package com.elrodor.bolero.data.model.requests.streaming.ideacenter

import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationUpdatesResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class IdeaPublicationUpdatesRequest(
    uuid: String,
    maxPerPage: Int,
    page: Int = 1,
) : NormalServiceRequest<IdeaPublicationUpdatesResponse>() {
    override val requestType: RequestType = RequestType.GET
    override val path: String = "ideacenter/ideas/$uuid/publications"
    /**
     * The page size is sent as a perPage header holding the decimal string, not as a query
     * parameter.
     * The page goes the same way, as a page header.
     */
    override val headers: Map<String, String> = mapOf("perPage" to maxPerPage.toString(), "page" to page.toString())
}
