/*
 * Builds the POST request that sends a turbo search filter and expects a SearchTurboFilter back.
 * The optional turbo name goes in a header and the filter goes in the JSON body. Both are computed
 * once, when the request is constructed.
 */
package com.elrodor.bolero.data.model.requests.normal.search.turbo

import com.elrodor.bolero.data.model.responses.search.turbo.SearchTurboFilter
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import com.elrodor.bolero.ui.screen.main.search.filter.turbo.SearchFilterTurboBuilder
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.json.JsonElement

class SearchTurboFilterRequest(
    turboName: String?,
    filter: SearchFilterTurboBuilder,
) : NormalServiceRequest<SearchTurboFilter>() {
    override val path: String = "search/advanced/turbo/filter"
    override val requestType: RequestType = RequestType.POST
    override val serviceModule: ServiceModule = ServiceModule.Content.Protected
    override val headers: MutableMap<String, String> = mutableMapOf<String, String>().apply {
        // A name is sent only when it is non-null and at least two characters long. "AB" adds the
        // header, while "A" or null leaves the header map empty.
        val finalName = turboName?.takeIf { it.length >= 2 }
        finalName?.let { put("turboName", it) }
    }
    /**
     * Only the filter held by the builder is serialized. The same SearchTurboFilter serializer
     * models both what is sent and what is returned.
     */
    override val jsonBody: JsonElement = SerializerUtil.json.encodeToJsonElement(SearchTurboFilter.serializer(), filter.filter)

    companion object
}
