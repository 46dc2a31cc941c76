/*
 * Shows the constituents of the hotspot identified by iwNotation, logging one analytics screen
 * event and requesting the constituents when the screen first appears, then laying out a header
 * bar over the content.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.elrodor.bolero.data.model.requests.streaming.hotspot.HotspotConstituentsRequest
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

/**
 * Both the hotspot and the watchlists view models are passed in alongside this screen's own so the
 * header bar and analytics can read them.
 */
@Suppress("LongParameterList")
@Composable
fun HotspotConstituentsScreen(
    controls: ScreenControls,
    hotspotViewModel: HotspotViewModel,
    watchlistsViewModel: WatchlistsViewModel,
    viewModel: HotspotConstituentsViewModel,
    iwNotation: String,
) {
    // Keyed on viewModel, so the effect reruns only when a different view model instance arrives;
    // a changed iwNotation alone does not rerun it.
    LaunchedEffect(viewModel) {
        // The security type is read once; if no successful summary exists yet, it is null.
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackHotspotConstituentsScreen(
                "hotspot_constituents",
                listOf<AnalyticsScreenParameters.ScreenParameters>(
                    AnalyticsScreenParameters.ItemNameParameter(iwNotation),
                    AnalyticsScreenParameters.SecurityTypeParameter(hotspotViewModel.summaryState.asSuccess()?.data?.parsedSecurityType()),
                ),
            ),
        )
        // Only fetches when the constituents are not loaded yet
        viewModel.fetchConstituents(HotspotConstituentsRequest(iwNotation))
    }

    // Scaffold padding is handed to the content so it is not hidden under the top bar.
    BoleroScaffold(
        topBar = ConstituentsHeaderBar(hotspotViewModel, controls, iwNotation, watchlistsViewModel, 0) as @Composable () -> Unit,
    ) { padding ->
        HotspotConstituentsContent(padding, viewModel, controls)
    }
}
