/*
 * Describes a DELETE that removes several items from one watchlist in a single call, with the
 * reply read as Unit.
 */
package com.elrodor.bolero.data.model.requests.normal.watchlists

import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class DeleteWatchlistRowsRequest(sourceId: String, iwNotations: ArrayList<String>) :
    NormalServiceRequest<Unit>() {
    override val path: String = "watchlists/" + sourceId + "/items"
    override val requestType: RequestType = RequestType.DELETE
    /**
     * The notations are sent in a header, joined by commas, so a and b give a,b.
     */
    override val headers: Map<String, String> = mapOf(
        "iwNotations" to iwNotations.joinToString(",")
    )
}
