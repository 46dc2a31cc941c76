/*
 * Builds the header shown above the watchlist items by passing EditingHeader the editing flag,
 * whether any item is held, and a set of callbacks.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.chart.MultiLambda
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotActionLambda

class WatchlistItemsListItemContent(
    val isEditing: MutableState<Boolean>,
    val expandedItem: MutableState<WatchlistItemsResponse.Row?>,
    val controls: ScreenControls,
    val viewModel: WatchlistDetailViewModel,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // WatchlistItemsLoader with 0 adds every loaded row to the held items and with 1 clears
        // them. The reset callback uses the four-argument constructor, which sets index 2 and so
        // opens the reset dialog.
        EditingHeader(
            readEditing(isEditing),
            viewModel.items.isNotEmpty(),
            HotspotActionLambda(controls, 23, viewModel),
            WatchlistResetDialogLambda(isEditing, expandedItem, controls, viewModel),
            WatchlistItemsLoader(viewModel, 0),
            WatchlistItemsLoader(viewModel, 1),
            MultiLambda(viewModel, isEditing, expandedItem, 12),
        )
    }
}
