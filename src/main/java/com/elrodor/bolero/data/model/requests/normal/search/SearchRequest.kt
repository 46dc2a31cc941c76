package com.elrodor.bolero.data.model.requests.normal.search

import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class SearchRequest(
    query: String,
    currentPage: Int,
    securityType: List<String>?,
    markets: List<String>
) : NormalServiceRequest<SearchResponse>() {
    override val requestType: RequestType = RequestType.GET
    override val path: String
        get() = "search/securities/suggest"

    override val serviceModule: ServiceModule
        get() = ServiceModule.Content.Protected

    // Empty values are left out of the query
    override val queryParams = linkedMapOf(
        "text" to query,
        "perPage" to 20.toString(),
        "page" to currentPage.toString(),
        "marketNames" to markets.joinToString(",")
    ).apply {
        // An empty list joins to an empty string and is then filtered out, so it behaves like
        // null.
        if (securityType != null) {
            this["assetType"] = securityType.joinToString(",")
        }
    }.filter { it.value.isNotEmpty() }

    override val headers: Map<String, String>
        get() = queryParams
}
