/*
 * Opens the create-or-edit watchlist sheet through the screen's dialog controller, choosing the
 * tracked analytics screen from the sheet type and handing the save callback to the sheet content.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog

import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.WatchlistSheetType

object WatchlistDialogHelper {

    fun showWatchlistDialog(
        controls: ScreenControls,
        type: WatchlistSheetType?,
        onSaveCompleted: (WatchlistRow) -> Unit
    ) {
        // Only EDIT tracks the edit screen; null or any other type tracks create. The content
        // returned by CreateWatchlistSheetContent is invoked directly with this lambda's receiver,
        // the sheet, the current composer and 0.
        controls.dialogController.showSheet(
            screen = if (type == WatchlistSheetType.EDIT) AnalyticsScreen.TrackEditWatchlistScreen() else AnalyticsScreen.TrackCreateWatchlistScreen(),
            content = { sheet ->
                CreateWatchlistSheetContent(
                    controls,
                    type,
                    onSaveCompleted,
                ).invoke(this, sheet, currentComposer, 0)
            }
        )
    }
}
