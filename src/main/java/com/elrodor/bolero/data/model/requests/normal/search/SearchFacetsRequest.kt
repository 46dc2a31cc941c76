package com.elrodor.bolero.data.model.requests.normal.search

import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.search.SearchFacetsResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class SearchFacetsRequest(
    clientAccountId: String,
    text: String?,
    type: SecurityType?,
    marketNames: List<String>?
) : NormalServiceRequest<SearchFacetsResponse>() {
    override val requestType: RequestType = RequestType.GET
    override val path: String
        get() = "search/securities/facets"

    /**
     * Selects the protected content module as the target for this path.
     */
    override val serviceModule: ServiceModule
        get() = ServiceModule.Content.Protected

    // Empty values are left out of the query
    override val queryParams = linkedMapOf(
        "clientAccount" to clientAccountId
    ).apply {
        // Text is only null-checked here. An empty text still goes into the map but is removed by
        // the filter, as is an empty clientAccountId.
        if (text != null) {
            this["text"] = text
        }
        if (type != null) {
            this["assetType"] = type.apiValue
        }
        // Markets are comma-joined, so ["A", "B"] gives "A,B". An empty list gives an empty value,
        // which the filter then removes, so it acts like null.
        if (marketNames != null) {
            this["marketNames"] = marketNames.joinToString(",")
        }
    }.filter { it.value.isNotEmpty() }

    override val headers: Map<String, String>
        get() = queryParams
}
