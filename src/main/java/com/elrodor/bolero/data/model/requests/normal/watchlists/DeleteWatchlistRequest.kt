/*
 * Describes a DELETE of one whole watchlist, addressed by its id in the path, with the reply
 * decoded as a WatchlistRow.
 */
package com.elrodor.bolero.data.model.requests.normal.watchlists

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

internal class DeleteWatchlistRequest(id: String) : NormalServiceRequest<WatchlistRow>() {
    override val path: String = "watchlists/" + id
    override val requestType: RequestType = RequestType.DELETE
}
