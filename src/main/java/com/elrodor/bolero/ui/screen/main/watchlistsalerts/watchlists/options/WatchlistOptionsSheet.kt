/*
 * Renders the options sheet for one watchlist. It uses a titled slide-in container whose close
 * button dismisses the given sheet. The body is delegated to WatchlistSheetContent, which gets the
 * sheet, the controls, the view model and the watchlist id.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.options

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.sheets.WatchlistSheetContent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

@Composable
fun WatchlistOptionsSheet(sheet: BoleroComposeSheet, controls: ScreenControls, watchlistId: String, viewModel: WatchlistsViewModel) {
    // Zero content padding leaves all spacing to the delegated content.
    BoleroSlideInContent(
        title = stringResource(R.string.watchlist_title_options),
        onCloseButtonClicked = { sheet.dismiss() },
        contentPadding = PaddingValues(0.dp)
    ) {
        // WatchlistSheetContent returns a callable that is invoked with this lambda's receiver, so
        // its content is drawn inside the slide-in container.
        WatchlistSheetContent(sheet, controls, viewModel, watchlistId)(this)
    }
}
