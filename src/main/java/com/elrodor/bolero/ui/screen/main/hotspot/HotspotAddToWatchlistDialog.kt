package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

/**
 * This implements () -> Unit so it can be handed over directly as a click handler that opens the
 * sheet.
 */
internal class HotspotAddToWatchlistDialog(
    private val caseIndex: Int,
    private val controls: ScreenControls,
    private val watchlistsViewModel: WatchlistsViewModel,
    private val iwNotation: String,
) : () -> Unit {

    override fun invoke() {
        // The sheet is tracked in analytics with iwNotation as the item name.
        controls.dialogController.showSheet(
            analytics = true,
            screen = AnalyticsScreen.TrackHotspotAddToWatchlistScreen(
                AnalyticsScreenParameters.ItemNameParameter(
                    iwNotation
                )
            ),
            content = {
                AddItemToWatchlistSheetContent(
                    caseIndex = caseIndex,
                    controls = controls,
                    watchlistsViewModel = watchlistsViewModel,
                    iwNotation = iwNotation
                )()
            }
        )
    }
}
