/*
 * Ends a sheet-driven flow as a no-argument callback. It asks the view model to reload the
 * watchlist's items, clears the held items, passes false to writeEditing with the editing state,
 * collapses the expanded row and dismisses the sheet it was given.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet

class WatchlistDeleteConfirmAction(
    val viewModel: WatchlistDetailViewModel,
    val watchlistId: String,
    val sheet: BoleroComposeSheet,
    val isEditing: MutableState<Boolean>,
    val expandedItem: MutableState<WatchlistItemsResponse.Row?>,
    val index: Int,
) : () -> Unit {

    override fun invoke() {
        // Both index values run the same five steps in the same order, so the outcome does not
        // depend on index.
        when (index) {
            0 -> {
                viewModel.requestWatchlistItems(watchlistId)
                viewModel.clearItems()
                writeEditing(isEditing, false)
                expandedItem.value = null
                sheet.dismiss()
            }
            else -> {
                viewModel.requestWatchlistItems(watchlistId)
                viewModel.clearItems()
                writeEditing(isEditing, false)
                expandedItem.value = null
                sheet.dismiss()
            }
        }
    }
}
