/*
 * Holds every argument the hotspot content needs and passes them to HotspotContent when invoked as
 * a composable, so the whole content can be handed around as one object. Nothing is computed or
 * changed along the way. Lambdas such as graphSelection and graphHeaderPercentage are passed on
 * without being called, so the values they read are fetched by HotspotContent itself.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

internal class HotspotScreenContent(
    private val graphState: GraphState,
    private val viewModel: HotspotViewModel,
    private val controls: ScreenControls,
    private val iwNotation: String,
    private val watchlistsViewModel: WatchlistsViewModel,

    private val graphHeaderPercentage: () -> Float,
    private val graphHeaderTopOffset: () -> Float,
    private val graphSelection: () -> Int,
    private val onGraphSelectionChanged: (Int) -> Unit,
    private val onGraphStateChanged: (GraphState) -> Unit,
    private val graphHeight: Int,
    private val pullRefreshState: PullRefreshState,
    private val isEnabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        // graphHeight and isEnabled are passed by position, so they must stay HotspotContent's
        // eleventh and thirteenth parameters.
        HotspotContent(
            graphState = graphState,
            viewModel = viewModel,
            controls = controls,
            iwNotation = iwNotation,
            watchlistsViewModel = watchlistsViewModel,
            graphHeaderPercentage = graphHeaderPercentage,
            graphHeaderTopOffset = graphHeaderTopOffset,
            graphSelection = graphSelection,
            onGraphSelectionChanged = onGraphSelectionChanged,
            onGraphStateChanged = onGraphStateChanged,
            graphHeight,
            pullRefreshState = pullRefreshState,
            isEnabled
        )
    }
}
