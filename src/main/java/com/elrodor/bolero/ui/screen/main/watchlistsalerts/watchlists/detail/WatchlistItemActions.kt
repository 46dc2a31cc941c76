/*
 * Turns one of three watchlist actions into a no-argument callback picked by index. Index 0 opens
 * a move sheet, 1 opens a copy sheet, and any other index deletes the held items and closes a
 * dialog. The public constructors decide what target holds, and every branch logs an analytics
 * event before acting.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer.WatchlistDetailTransferViewModel

/**
 * Private, so index and target are only paired through the two constructors below.
 */
class WatchlistItemActions private constructor(
    val index: Int,
    val controls: ScreenControls,
    val viewModel: WatchlistDetailViewModel,
    // The transfer view model for move and copy, the confirmation dialog for delete.
    val target: Any,
    val watchlistId: String,
    val isEditing: MutableState<Boolean>,
    val expandedItem: MutableState<WatchlistItemsResponse.Row?>,
) : () -> Unit {

    constructor(
        controls: ScreenControls,
        viewModel: WatchlistDetailViewModel,
        transferViewModel: WatchlistDetailTransferViewModel,
        watchlistId: String,
        isEditing: MutableState<Boolean>,
        expandedItem: MutableState<WatchlistItemsResponse.Row?>,
        index: Int,
    ) : this(index, controls, viewModel, transferViewModel, watchlistId, isEditing, expandedItem)

    /**
     * Delete form: fixes index at 2, so invoke takes the else branch and casts target back to the
     * dialog.
     */
    constructor(
        controls: ScreenControls,
        viewModel: WatchlistDetailViewModel,
        watchlistId: String,
        dialog: BoleroComposeDialog,
        isEditing: MutableState<Boolean>,
        expandedItem: MutableState<WatchlistItemsResponse.Row?>,
    ) : this(2, controls, viewModel, dialog, watchlistId, isEditing, expandedItem)

    override fun invoke() {
        when (index) {
            0 -> {
                // This cast throws unless target is the transfer view model, so indexes 0 and 1
                // need the first public constructor.
                val transferViewModel = target as WatchlistDetailTransferViewModel
                controls.analyticsProvider.track(AnalyticsEvent.MoveWatchlistItemEvent())
                val content = MoveSheetContent(isEditing, expandedItem, controls, viewModel, transferViewModel, watchlistId)
                // The sheet lambda calls the prepared content directly with its receiver scope,
                // the sheet, the current composer and 0.
                controls.dialogController.showSheet(
                    content = { sheet -> content.invoke(this, sheet, currentComposer, 0) },
                )
            }
            1 -> {
                val transferViewModel = target as WatchlistDetailTransferViewModel
                controls.analyticsProvider.track(AnalyticsEvent.CopyWatchlistItemEvent())
                val content = CopySheetContent(isEditing, expandedItem, controls, viewModel, transferViewModel, watchlistId)
                controls.dialogController.showSheet(
                    content = { sheet -> content.invoke(this, sheet, currentComposer, 0) },
                )
            }
            else -> {
                val dialog = target as BoleroComposeDialog
                controls.analyticsProvider.track(AnalyticsEvent.DeleteWatchlistItemEvent())
                // Deletes whatever viewModel.items holds at the moment of the tap, then leaves
                // editing mode, collapses any expanded row and closes the confirmation dialog.
                viewModel.deleteItems(watchlistId, viewModel.items)
                isEditing.value = false
                expandedItem.value = null
                dialog.dismiss()
            }
        }
    }
}
