package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer

import com.elrodor.bolero.data.model.requests.normal.watchlists.TransferWatchlistRowsRequest
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow

/**
 * Runs when a target watchlist is picked for a copy or move (kind 1: a watchlist just created as
 * the target): the [items] are transferred to it, as [WatchlistDetailTransferViewModel] does after
 * its create dialog, [onMoveCompleted] running on success and [onFinished] on failure.
 */
class TransferRowClickHandler(
    private val viewModel: WatchlistDetailTransferViewModel,
    private val type: TransferWatchlistRowsRequest.Type,
    private val items: List<*>,
    private val onMoveCompleted: () -> Unit,
    private val onFinished: () -> Unit,
    private val kind: Int,
) : (WatchlistRow) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(row: WatchlistRow) {
        viewModel.transferItems(type, row.rowId, items as List<WatchlistItemsResponse.Row>, onMoveCompleted) { onFinished() }
    }
}
