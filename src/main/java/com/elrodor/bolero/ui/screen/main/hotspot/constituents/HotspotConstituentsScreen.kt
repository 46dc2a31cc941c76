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
import com.elrodor.bolero.ui.screen.main.hotspot.constituents.component.HotspotConstituentRow
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

@Suppress("LongParameterList")
@Composable
fun HotspotConstituentsScreen(
    controls: ScreenControls,
    hotspotViewModel: HotspotViewModel,
    watchlistsViewModel: WatchlistsViewModel,
    viewModel: HotspotConstituentsViewModel,
    iwNotation: String,
) {
    // Keyed on the view model, so tracking and fetching run once per view model instance rather
    // than on every recomposition, and run again if a different instance is passed.
    LaunchedEffect(viewModel) {
        // The security type is read once when the effect starts. If statistics are not yet a
        // success at that moment, the parameter gets null.
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackHotspotConstituentsScreen(
                screenName = "hotspot_constituents",
                listOf(
                    AnalyticsScreenParameters.ItemNameParameter(iwNotation),
                    AnalyticsScreenParameters.SecurityTypeParameter(hotspotViewModel.summaryState.asSuccess()?.data?.securityType),
                ),
            ),
        )
        // Only fetches when the constituents are not loaded yet
        viewModel.fetchConstituents(HotspotConstituentsRequest(iwNotation))
    }

    BoleroScaffold(
        topBar = {
            ConstituentsHeaderBar(hotspotViewModel, controls, iwNotation, watchlistsViewModel)
        },
    ) {
        val state = viewModel.dataState
        if (state is NetworkDataState.Success) {
            LazyColumn {
                // Keys must be unique within the list, since two constituents sharing an
                // instrumentId make LazyColumn throw. Keying by id keeps each row's state with the
                // same instrument when the list reorders.
                items(state.data.constituents, key = { it.instrumentId }) { constituent ->
                    HotspotConstituentRow(constituent, { controls.navigator.instrumentDetails(constituent.instrumentId, constituent.name) })
                }
            }
        }
    }
}
