package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer.WatchlistDetailTransferViewModel
import app.ui.sheets.WatchlistActionLambda

class WatchlistActionsVisibilityContent(
    val isEditing: MutableState<Boolean>,
    val expandedItem: MutableState<WatchlistItemsResponse.Row?>,
    val controls: ScreenControls,
    val viewModel: WatchlistDetailViewModel,
    val transferViewModel: WatchlistDetailTransferViewModel,
    val watchlistId: String,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The first argument is true only when at least one item is held. Move and copy share the
        // transfer view model and differ by index (0 and 1). Delete goes through WatchlistActionLambda
        // instead.
        WatchlistDetailEditBar(
            viewModel.items.isNotEmpty(),
            WatchlistItemActions(controls, viewModel, transferViewModel, watchlistId, isEditing, expandedItem, 0),
            WatchlistItemActions(controls, viewModel, transferViewModel, watchlistId, isEditing, expandedItem, 1),
            { WatchlistActionLambda(controls, viewModel, watchlistId, isEditing, expandedItem).invoke() },
        )
    }
}
