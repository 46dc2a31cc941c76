package com.elrodor.bolero.data.model.requests.normal.search.etf

import com.elrodor.bolero.data.model.responses.search.etf.SearchEtfFilter
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfBuilder
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.json.JsonElement

class SearchEtfFilterRequest(
    etfName: String?,
    filter: SearchFilterEtfBuilder
) : NormalServiceRequest<SearchEtfFilter>() {
    override val requestType: RequestType = RequestType.POST
    override val path: String
        get() = url
    override val serviceModule: ServiceModule
        get() = ServiceModule.Content.Protected

    override val jsonBody: JsonElement?
        get() = body

    /**
     * path and jsonBody are getters, so they read url and body only when called, by which point
     * construction has set both.
     */
    private val url = "search/advanced/etfs/${filter.etfType.apiValue}/filter"

    // The name is only sent once it has at least two characters
    override val queryParams = buildMap {
        // return@buildMap leaves the map empty when the name is null or shorter than two
        // characters. For example, "a" adds no entry, while "ab" gives etfName=ab.
        put("etfName", etfName?.takeIf { it.length >= 2 } ?: return@buildMap)
    }

    override val headers: Map<String, String>
        get() = queryParams

    /**
     * Encoded once at construction with the shared settings in SerializerUtil.json. Later changes
     * to the builder's filter do not reach this body.
     */
    private val body = SerializerUtil.json.encodeToJsonElement(
        SearchEtfFilter.serializer(),
        filter.filter
    )

    companion object
}
