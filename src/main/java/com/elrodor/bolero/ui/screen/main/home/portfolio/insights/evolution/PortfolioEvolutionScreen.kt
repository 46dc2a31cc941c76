/*
 * Shows the portfolio evolution chart as a header plus a graph panel. In landscape the header is
 * laid over the panel, and in portrait the two are stacked. The screen owns the selected chart
 * entry: the panel receives it and reports changes through onSelectionChanged, while the header
 * only learns whether a selection exists. Three effects run on entry. One turns edge-to-edge off,
 * one logs an analytics screen that matches the current orientation, and one frees rotation, loads
 * the graph for the view model's selected period, loads performance if needed and deactivates the
 * portfolio provider.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.setEdgeToEdge
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component.PortfolioGraphHeader
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component.PortfolioGraphPanel
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun PortfolioEvolutionScreen(controls: ScreenControls, homeViewModel: HomeViewModel, viewModel: PortfolioEvolutionViewModel) {
    // The cast requires the screen to be hosted by a ComponentActivity; any other context throws
    // ClassCastException. The activity is also needed for setting requestedOrientation.
    val context = LocalContext.current as ComponentActivity
    val orientation = LocalConfiguration.current

    // The selected graph point is held at screen level so the header and the panel agree on it. It
    // is passed as a lambda so each child reads it only when needed.
    var error: BoleroLineChartEntry<*>? by remember { mutableStateOf(null) }

    // This is keyed on the activity, so it runs once per activity instance and not on every
    // recomposition.
    LaunchedEffect(context) {
        context.setEdgeToEdge(false)
    }

    // This is also keyed on orientation, so each rotation logs the matching landscape or portrait
    // screen again.
    LaunchedEffect(viewModel, orientation.orientation) {
        if (orientation.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackPortfolioInsightsGraphLandscapeScreen())
        } else {
            controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackPortfolioInsightsGraphScreen())
        }
    }
    LaunchedEffect(viewModel) {
        // SCREEN_ORIENTATION_UNSPECIFIED lets the system choose the orientation, so the user can
        // rotate into the landscape layout below.
        context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // The initial load passes false, while a period picked in the panel passes true.
        viewModel.fetchGraph(viewModel.selectedPeriod, false)

        // Performance is fetched only when its state is not already Success, so an already loaded
        // value is not requested again.
        if (viewModel.performanceState.value !is NetworkDataState.Success) {
            viewModel.fetchPerformance()
        }
        viewModel.portfolioProvider.setActive(false)
    }

    // Landscape uses safeDrawingPadding, which also keeps content clear of display cutouts, while
    // portrait uses systemBarsPadding.
    if (orientation.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Box(
            Modifier
                .background(BoleroTheme.colors.background, RectangleShape)
                .fillMaxSize()
                .safeDrawingPadding(),
        ) {
            PortfolioGraphPanel(
                Modifier.fillMaxSize(),
                controls = controls,
                graphSelection = { error },
                model = viewModel,
                topPadding = orientation.orientation,
                onPeriodSelected = { period -> viewModel.fetchGraph(period, true) },
                onSelectionChanged = { error = it },
            )
            // Box draws later children on top, so the header is laid over the panel instead of
            // taking space from it.
            PortfolioGraphHeader(
                modifier = Modifier.fillMaxWidth(1f),
                controls = controls,
                orderOverviewModel = homeViewModel,
                model = viewModel,
                graphSelection = { error != null },
            )
        }
    } else {
        Column(
            Modifier
                .background(BoleroTheme.colors.background, RectangleShape)
                .fillMaxSize()
                .systemBarsPadding(),
        ) {
            // In portrait, the Column places the header above the panel with 16 dp of top spacing.
            PortfolioGraphHeader(
                modifier = Modifier.fillMaxWidth(1f).padding(top = 16.dp),
                controls = controls,
                orderOverviewModel = homeViewModel,
                model = viewModel,
                graphSelection = { error != null },
            )
            // This panel is wired the same way as the landscape one, so selection and period
            // changes behave the same in either layout.
            PortfolioGraphPanel(
                Modifier.fillMaxSize(),
                controls = controls,
                graphSelection = { error },
                model = viewModel,
                topPadding = orientation.orientation,
                onPeriodSelected = { period -> viewModel.fetchGraph(period, true) },
                onSelectionChanged = { error = it },
            )
        }
    }
}
