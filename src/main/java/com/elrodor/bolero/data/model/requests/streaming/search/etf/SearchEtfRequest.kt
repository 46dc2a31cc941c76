/*
 * Builds the parameters for a streaming ETF search subscription. The path embeds the selected ETF
 * type's API value, and the params carry paging, the builder's filter encoded as a JSON element
 * under "body", an optional name and an optional period. Both the path and the params are computed
 * once at construction, so later edits to the builder don't change a request that already exists.
 */
package com.elrodor.bolero.data.model.requests.streaming.search.etf

import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.model.responses.search.etf.SearchEtfFilter
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfBuilder
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.json.encodeToJsonElement

class SearchEtfRequest(
    etfName: String?,
    page: Int,
    filter: SearchFilterEtfBuilder,
) : StreamingServiceRequest<SearchResponse>() {
    private val endpoint = "search/etfs/" + filter.etfType.apiValue + "/subscribe"

    private val builtParams = buildMap<String, Any> {
        put("page", page.toString())
        put("perPage", 20.toString())
        val filterJson = SerializerUtil.json.encodeToJsonElement<SearchEtfFilter>(filter.filter)
        put("body", filterJson)
        // A name shorter than two characters is dropped, so an empty or one-letter query searches
        // by filter alone.
        etfName?.takeIf { it.length >= 2 }?.let { put("etfName", it) }
        // Only the first selected performance-period entry is sent, by its name; with none
        // selected, no period parameter is added.
        filter.filter.performancePeriod?.getSelectedEntries()?.firstOrNull()?.let { entry: SearchFilter.Entry ->
            put("period", entry.name)
        }
    }

    override val path: String get() {
        return endpoint
    }

    override val params: Map<String, Any> get() {
        return builtParams
    }

}
