/*
 * Builds the search screen as a composable that hooks its view models into a scaffold. On entry it
 * sets the shared busy flag, logs the screen view and starts the view model with the screen
 * controls and the result list state. While a search is active, the system back press ends the
 * search instead of leaving the screen.
 */
package com.elrodor.bolero.ui.screen.main.search

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun SearchScreen(
    controls: ScreenControls,
    containerPaddingValues: PaddingValues,
    viewModel: SearchViewModel,
    searchDiscoverViewModel: SearchDiscoverViewModel,
) {
    // The same list state is handed to the view model, so scroll position outlives recomposition.
    val resultListState = rememberLazyListState()
    // Null when no back-press owner is present in the composition; the top bar receives it as is.
    val dispatcher: OnBackPressedDispatcher? = androidx.activity.compose.LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Remembered so the top bar keeps one focus target across recompositions.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Keyed on Unit, so this runs once per entry into composition.
    LaunchedEffect(Unit) {
        controls.busy.value = !viewModel.isSearching()
    }
    // Keyed on the view model, so a new instance repeats tracking and init.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackSearchScreen())
        // Binds the controls and list state and loads initial results when none exist yet
        viewModel.init(controls, resultListState)
    }

    // When not searching, this handler is disabled and back presses go to other callbacks.
    BackHandler(enabled = viewModel.isSearching()) {
        viewModel.quitSearch(focusManager, controls)
    }

    BoleroScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SearchTopBar(
                controls = controls,
                viewModel = viewModel,
                focusRequester = focusRequester,
                onBackPressedDispatcher = dispatcher
            )
        },
        content = {
            SearchContent(
                searchViewModel = viewModel,
                controls = controls,
                contentPadding = containerPaddingValues,
                discoverViewModel = searchDiscoverViewModel,
                paddingValues = it,
            )
        },
    )
}
