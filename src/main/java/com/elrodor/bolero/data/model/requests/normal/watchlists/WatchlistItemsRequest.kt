/*
 * Describes a subscription to the items of one watchlist through the streaming service rather than
 * a one-shot call, with the data read as WatchlistItemsResponse.
 */
package com.elrodor.bolero.data.model.requests.normal.watchlists

import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

class WatchlistItemsRequest(
    clientAccountId: String,
    watchlistId: String,
    sortType: SortType,
    order: SortOrder,
) : StreamingServiceRequest<WatchlistItemsResponse>() {
    override val path: String = "watchlists/" + watchlistId + "/subscribe"
    /**
     * Sorting is sent as the apiValue of each enum, and useWatchlistTemplate is always true.
     */
    override val params: Map<String, Any> = mapOf(
        "clientAccount" to clientAccountId,
        "sortField" to sortType.apiValue,
        "sortOrder" to order.apiValue,
        "useWatchlistTemplate" to true
    )
}
