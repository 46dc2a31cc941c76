/*
 * Renders the portfolio tab as one scrolling list and connects it to its view model and analytics.
 * On first composition for a view model, PortfolioScreen passes the controls on and starts a
 * history fetch unless history has already loaded. It also launches the view model's init.
 * MultiCaseLambda builds the list body and shares a screen-state holder that LogScreenView reads
 * to choose which screen view to track.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.personalization.PositionPersonalisation
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.component.MultiCaseLambda
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioPositionRowAdaptive
import kotlinx.coroutines.launch

@Composable
fun PortfolioScreen(
    controls: ScreenControls,
    homeViewModel: HomeViewModel,
    viewModel: PortfolioViewModel,
    padding: PaddingValues,
    notifyScroll: () -> Any?,
) {
    val listState = rememberLazyListState()
    // True once the list leaves the very top: index 0 with offset 0 gives false, while offset 12
    // or any index above 0 gives true. derivedStateOf means only flips of this boolean, not every
    // scroll pixel, are seen by readers.
    val hasScrolled by remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }
    val state = viewModel.portfolioState
    val positionsState = viewModel.portfolioProvider.readOnlyNetworkState.collectAsState()
    val positionsListState = rememberLazyListState()
    // Starts null, so LogScreenView tracks nothing until the list content stores a portfolio state
    // here.
    val screenState = remember {
        mutableStateOf<PortfolioViewModel.PortfolioState?>(null)
    }
    LogScreenView(
        screenState.value,
        viewModel,
        controls,
    )
    // Relaunches on each flip of hasScrolled, so notifyScroll fires every time the list moves off
    // the top again, and never when it returns to the top.
    LaunchedEffect(hasScrolled) {
        if (hasScrolled) {
            notifyScroll()
        }
    }
    // Keyed on the view model, so this setup runs once per view model instance entering
    // composition rather than on every recomposition. screenControls is set before the insights
    // controller is initialised with the same controls.
    LaunchedEffect(viewModel) {
        viewModel.screenControls = controls
        viewModel.insightsController.init(controls)
        if (viewModel.historyState.value !is NetworkDataState.Success) {
            // Cancels any earlier history job so that only one fetch is in flight. On the first
            // pass scope is null and the call is skipped.
            viewModel.scope?.cancel()
            viewModel.scope = viewModel.viewModelScope.launch {
                viewModel.fetchHistory()
            }
        }
        // Launched in viewModelScope rather than the effect's own scope, so init keeps running
        // even if this screen leaves composition.
        viewModel.viewModelScope.launch {
            viewModel.init(homeViewModel)
        }
        viewModel.portfolioProvider.setActive(false)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
        ) {
            // The list's content (balances, insight tiles, filter, positions, support, doormat) is MultiCaseLambda's case 1.
            MultiCaseLambda(viewModel, controls, positionsState, homeViewModel, screenState, positionsListState)(this)
        }
    }
}

// Tracks which portfolio screen variant is shown, once per state change.
@Composable
fun LogScreenView(
    state: PortfolioViewModel.PortfolioState?,
    viewModel: PortfolioViewModel,
    controls: ScreenControls,
) {
    val defaultState = state as? PortfolioViewModel.PortfolioState.Default
    val hasPositions = defaultState?.hasPositions
    val hasHistory = defaultState?.hasHistory
    val newUser = state is PortfolioViewModel.PortfolioState.NewUser
    // Branch order decides the screen: NewUser wins, then any positions or history, then no
    // positions. For example, hasPositions false with hasHistory true tracks the regular screen,
    // and both false tracks the no-securities screen. A null state leaves both values null, so
    // nothing is tracked.
    LaunchedEffect(viewModel, hasPositions, hasHistory, newUser) {
        if (newUser) {
            controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackPortfolioFirstTimeScreen())
        } else if (hasPositions == true || hasHistory == true) {
            controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackPortfolioScreen())
        } else if (hasPositions == false) {
            controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackPortfolioNoSecuritiesScreen())
        }
    }
}

private fun LazyListScope.positionsList(
    defaultCurrency: String,
    viewModel: PortfolioViewModel,
    personalization: PositionPersonalisation,
    controls: ScreenControls,
    rows: List<PortfolioPositionsResponse.Row>,
) {
    // Each item's key is its row's hashCode, and every row reads the view model's selected period
    // at the time it is composed.
    items(rows, key = { row -> row.hashCode() }) { position ->
        PortfolioPositionRowAdaptive(
            defaultCurrency = defaultCurrency,
            position = position,
            type = viewModel.selectedPeriod.value,
            personalisation = personalization,
            clickAction = PositionClickAction(position, controls),
        )
    }
}
