/*
 * Shows the add-to-watchlist bottom sheet for one item when invoked, tagged with an analytics
 * screen that carries iwNotation as its item-name parameter. As a () -> Unit, an instance can be
 * passed directly wherever a no-argument click callback is expected.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

internal class HotspotAddToWatchlistDialog(
    private val caseIndex: Int,
    private val controls: ScreenControls,
    private val watchlistsViewModel: WatchlistsViewModel,
    private val iwNotation: String,
) : () -> Unit {

    override fun invoke() {
        // Each call builds new sheet content from the four constructor values; caseIndex is not
        // read here and is only forwarded to AddItemToWatchlistSheetContent.
        controls.dialogController.showSheet(
            screen = AnalyticsScreen.TrackHotspotAddToWatchlistScreen(
                AnalyticsScreenParameters.ItemNameParameter(
                    iwNotation
                )
            ),
            content = AddItemToWatchlistSheetContent(
                caseIndex,
                controls,
                watchlistsViewModel,
                iwNotation
            ) as @Composable ColumnScope.(BoleroComposeSheet) -> Unit
        )
    }
}
