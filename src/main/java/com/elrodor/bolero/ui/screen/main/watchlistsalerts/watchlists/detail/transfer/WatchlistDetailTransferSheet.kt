/*
 * Shows a bottom sheet for copying or moving a set of watchlist rows to another watchlist. On
 * first composition it records an analytics screen that matches the transfer type and stores
 * controls and sourceId on the view model. The list offers every loaded watchlist except the
 * source. Tapping one asks the view model to transfer the rows. The create button closes this
 * sheet and opens the create-watchlist dialog, passing the same rows and callbacks.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.requests.normal.watchlists.TransferWatchlistRowsRequest
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog.WatchlistWithCreateButtonSheetContent

@Composable
fun WatchlistDetailTransferSheet(
    viewModel: WatchlistDetailTransferViewModel,
    controls: ScreenControls,
    dialog: BoleroComposeSheet,
    type: TransferWatchlistRowsRequest.Type,
    sourceId: String,
    items: List<WatchlistItemsResponse.Row>,
    onMoveCompleted: () -> Unit,
    onFinished: (() -> Unit)?,
) {
    // Keyed on the view model, so this runs once per view model instance rather than on every
    // recomposition; tracking and the assignments repeat only if a different view model is passed.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(
            when (type) {
                TransferWatchlistRowsRequest.Type.COPY -> AnalyticsScreen.TrackWatchlistDetailCopyScreen()
                TransferWatchlistRowsRequest.Type.MOVE -> AnalyticsScreen.TrackWatchlistDetailMoveScreen()
            }
        )
        viewModel.controls = controls
        viewModel.sourceId = sourceId
    }
    // The when covers both enum values, and the analytics branch above does the same, so a new
    // transfer type needs a branch in each.
    val title = when (type) {
        TransferWatchlistRowsRequest.Type.COPY -> stringResource(R.string.detail_transfer_copy_title)
        TransferWatchlistRowsRequest.Type.MOVE -> stringResource(R.string.detail_transfer_move_title)
    }

    // Every watchlist except the one the items come from
    val destinations = viewModel.watchlistProvider.state.value.asSuccess()?.data
        ?.filter { it.rowId != sourceId }
        .orEmpty()
    // Choosing a destination does not dismiss the sheet here. Errors call onFinished only when it
    // is non-null. With no loaded data, destinations is empty and only the create button is
    // useful. Create dismisses this sheet before handing the same rows and callbacks to the
    // create-watchlist flow.
    WatchlistWithCreateButtonSheetContent(
        title = title,
        items = destinations,
        onCloseButtonClicked = remember(dialog) { dialog::dismiss },
        onWatchlistPressed = { destination ->
            viewModel.transferItems(
                type = type,
                targetId = destination.rowId,
                items = items,
                onMoveCompleted = onMoveCompleted,
                onError = { onFinished?.invoke() }
            )
        },
        onCreateClicked = {
            dialog.dismiss()
            viewModel.navigateToCreateWatchlistDialog(
                controls = controls,
                type = type,
                items = items,
                onMoveCompleted = onMoveCompleted,
                onFinished = onFinished
            )
        }
    )
}
