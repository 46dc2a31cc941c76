/*
 * Hosts the hotspot key-figures screen. It builds BoleroResources from the current context,
 * reports one screen view to analytics, and puts the core-details content in a scaffold under the
 * constituents header bar. HotspotViewModel feeds both the content and the header, while the
 * watchlists view model goes only to the header.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.constituents.ConstituentsHeaderBar
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

@Composable
fun HotspotCoreDetailsScreen(
    controls: ScreenControls,
    viewModel: HotspotViewModel,
    watchlistsViewModel: WatchlistsViewModel,
    iwNotation: String
) {
    val context = LocalContext.current
    // Keyed on context, so the resources are rebuilt only when the context changes.
    val resources = remember(context) {
        BoleroResources(context)
    }

    // Keyed on viewModel, so tracking runs once per view model instance rather than on each
    // recomposition, and a change of iwNotation alone does not track again.
    LaunchedEffect(viewModel) {
        val itemParameter = AnalyticsScreenParameters.ItemNameParameter(iwNotation)
        // Read once at launch: if the summary has not loaded successfully by then, this parameter
        // carries null.
        val securityTypeParameter = AnalyticsScreenParameters.SecurityTypeParameter(
            viewModel.summaryState.asSuccess()?.data?.parsedSecurityType()
        )
        val params = mutableListOf<AnalyticsScreenParameters.ScreenParameters>(itemParameter, securityTypeParameter)

        val trackScreen =
            AnalyticsScreen.TrackHotspotKeyFiguresScreen(
                "hotspot_key_figures",
                params
            )

        controls.analyticsProvider.trackScreen(trackScreen)
    }

    BoleroScaffold(
        content = { padding ->
            CoreDetailsContent(
                hotspotViewModel = viewModel,
                resources = resources,
                screenControls = controls,
                contentPadding = padding
            )
        },
        topBar = ConstituentsHeaderBar(viewModel, controls, iwNotation, watchlistsViewModel, 1) as @Composable () -> Unit
    )
}
