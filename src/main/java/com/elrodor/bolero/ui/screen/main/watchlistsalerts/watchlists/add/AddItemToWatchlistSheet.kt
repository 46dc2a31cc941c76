/*
 * Shows a sheet that lists the user's watchlists so that one instrument, given by iwNotation, can
 * be added to one of them or to a new one. On first composition it hands the screen controls to
 * the view model and asks its watchlist and status providers to load. The list then follows the
 * watchlist provider's state. Tapping a row goes to WatchlistSelectionHandler, the create button
 * goes to WatchlistSheetOpener, and the close button dismisses the sheet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.add

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog.WatchlistWithCreateButtonSheetContent
import app.ui.sheets.WatchlistSheetOpener

@Composable
fun AddItemToWatchlistSheet(
    iwNotation: String,
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    viewModel: WatchlistsViewModel
) {
    // Keyed on the view model, so the requests run when the sheet first appears and again only if
    // another view model is passed, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.controls = controls

        viewModel.watchlistProvider.request(false)
        viewModel.koerstProvider.requestStatus(false)
    }

    // Reading the collected state makes this function recompose on each emission, so the list
    // fills in once the provider succeeds.
    val watchlistsData = viewModel.watchlistProvider.state.collectAsState().value
    @Suppress("UNCHECKED_CAST")
    val allWatchlistList = if (watchlistsData is NetworkDataState.Success<*>) {
        // The cast assumes a successful payload is a list of WatchlistRow; every non-Success state
        // gives an empty list instead.
        watchlistsData.data as List<WatchlistRow>
    } else {
        emptyList()
    }
    val sheetTitle = stringResource(id = R.string.add_to_watchlist)
    WatchlistWithCreateButtonSheetContent(
        title = sheetTitle,
        items = allWatchlistList,
        onCloseButtonClicked = { dialog.dismiss() },
        onWatchlistPressed = WatchlistSelectionHandler(viewModel, iwNotation, dialog, controls),
        onCreateClicked = WatchlistSheetOpener(dialog, controls, viewModel, iwNotation)
    )
}

/**
 * The sheet as compiled callers run it: the changed flags and the composer first, the instrument's
 * iwNotation last; it runs the composable in that composer.
 */
fun AddItemToWatchlistSheet(
    changed: Int,
    composer: Composer,
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    viewModel: WatchlistsViewModel,
    iwNotation: String,
) = invokeComposable(composer) { AddItemToWatchlistSheet(iwNotation, dialog, controls, viewModel) }
