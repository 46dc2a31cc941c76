/*
 * Builds a success message after items are deleted from a watchlist, shows it through the model's
 * message controller, and then asks the model to request that watchlist's items again.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.state.BoleroMessage

class DeleteItemsSuccessMessage(
    private val model: WatchlistDetailViewModel,
    private val watchlistId: String,
    private val items: List<WatchlistItemsResponse.Row>,
) {
    suspend operator fun invoke(unit: Unit) {
        model.controls.apply {
            // Exactly one deleted item gets the singular text with its security name, or an empty
            // name when that is null; zero or several items get the plural text.
            val message = if (items.size == 1) {
                BoleroMessage.Success(
                    description = resources.getString(
                        R.string.user_message_maintenance_success_delete_watchlist_item_singular,
                        items.first().securityName ?: ""
                    )
                )
            } else {
                BoleroMessage.Success(
                    description = resources.getString(
                        R.string.user_message_maintenance_success_delete_watchlist_item_plural
                    )
                )
            }
            messageController.show(message)
            model.requestWatchlistItems(watchlistId)
        }
    }
}
