/*
 * Chooses one of two hotspot screens from caseIndex during composition and passes the same four
 * values to either one.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.HotspotCoreDetailsScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

internal class HotspotScreenLambda(
    private val controls: ScreenControls,
    private val viewModel: HotspotViewModel,
    private val watchlistsViewModel: WatchlistsViewModel,
    private val iwNotation: String,
    private val caseIndex: Int
) {
    @Composable
    operator fun invoke() {
        // Only 0 shows HotspotScreen; any other value, including a negative one, shows
        // HotspotCoreDetailsScreen, so an unexpected index falls back to core details instead of
        // failing.
        when(caseIndex) {
            0 -> HotspotScreen(
                controls = controls,
                viewModel = viewModel,
                watchlistsViewModel = watchlistsViewModel,
                iwNotation = iwNotation,
            )

            else -> HotspotCoreDetailsScreen(
                controls = controls,
                viewModel = viewModel,
                watchlistsViewModel = watchlistsViewModel,
                iwNotation = iwNotation
            )
        }
    }
}
