/*
 * Builds the parameters for the turbo advanced-search subscription on a fixed path. It sends the
 * page, a page size of 20 and the builder's filter encoded as a JSON element under "body". All
 * values are captured once at construction.
 */
package com.elrodor.bolero.data.model.requests.streaming.search.turbo

import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.model.responses.search.turbo.SearchTurboFilter
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.ui.screen.main.search.filter.turbo.SearchFilterTurboBuilder
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.json.encodeToJsonElement

class SearchTurboRequest(
    name: String?,
    page: Int,
    filter: SearchFilterTurboBuilder,
) : StreamingServiceRequest<SearchResponse>() {

    private val endpoint = "search/advanced/turbo/subscribe"

    private val builtParams = buildMap<String, Any> {
        put("page", page.toString())
        put("perPage", 20.toString())
        val filterJson = SerializerUtil.json.encodeToJsonElement<SearchTurboFilter>(filter.filter)
        put("body", filterJson)
        // Any non-null name is sent as it is, even when it is empty or one character long.
        name?.let { put("name", it) }
    }

    override val path: String get() {
        return endpoint
    }

    override val params: Map<String, Any> get() {
        return builtParams
    }

}
