package com.elrodor.bolero.ui.screen.main.hotspot.options

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import com.elrodor.bolero.data.model.local.hotspot.options.OptionCrossData
import com.elrodor.bolero.data.model.local.hotspot.options.OptionStrike
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.InboxDocumentContent
import com.elrodor.bolero.data.model.local.orders.CallPutType
import kotlinx.coroutines.launch

@Composable
fun HotspotOptionsScreen(
    controls: ScreenControls,
    viewModel: HotspotOptionsViewModel,
    iwNotation: String,
) {
    val configuration = LocalConfiguration.current
    // Keyed on the view model, so screen tracking and fetching run once per view model, not on
    // every recomposition.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackHotspotOptionCrossScreen(
                "hotspot_optioncross",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>(AnalyticsScreenParameters.ItemNameParameter(iwNotation))
            )
        )
        // Only fetch when there is no successful result yet, so returning to the screen keeps
        // loaded data while loading or error states fetch again.
        if (viewModel.summaryState.value !is NetworkDataState.Success) {
            viewModel.fetchSummary(iwNotation)
        }
        if (viewModel.optionsState.value !is NetworkDataState.Success) {
            viewModel.fetchOptions(iwNotation)
        }
    }
    BoleroScaffold(
        topBar = {
            InboxDocumentContent(viewModel, configuration, controls, iwNotation).invoke(currentComposer, 0)
        }
    ) {
        val coroutineScope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        // Stays null while loading or after an error, and then no list is shown.
        val optionCrossData = viewModel.optionCrossData.value
        if (optionCrossData != null) {
            // Open the list scrolled to the first lower entry, so the upper block sits above the
            // viewport. With 5 upper entries, index 5 (the first lower row) appears at the top.
            // The effect is keyed on this size, so it scrolls again only when the upper count
            // changes.
            val initialFirstVisibleItemIndex = optionCrossData.upperEntries.size
            LaunchedEffect(initialFirstVisibleItemIndex) {
                coroutineScope.launch {
                    listState.scrollToItem(initialFirstVisibleItemIndex, 0)
                }
            }
            // Row keys are entry hash codes, so entries in both lists must hash differently,
            // because a LazyColumn rejects duplicate keys.
            LazyColumn(state = listState) {
                // The strike filter hides the call or the put side of a row, mirrored between both lists
                items(optionCrossData.upperEntries, key = { it.hashCode() }) { entry ->
                    HotspotOptionsRow(
                        controls,
                        iwNotation,
                        call = if (viewModel.filterBuilder.getSelectedStrike() == OptionStrike.values()[2]) null else entry?.call,
                        put = if (viewModel.filterBuilder.getSelectedStrike() == OptionStrike.values()[0]) null else entry?.put,
                        callPutType = viewModel.filterBuilder.expiry.value as CallPutType?,
                    )
                }
                items(optionCrossData.lowerEntries, key = { it.hashCode() }) { entry ->
                    HotspotOptionsRow(
                        controls,
                        iwNotation,
                        call = if (viewModel.filterBuilder.getSelectedStrike() == OptionStrike.values()[0]) null else entry?.call,
                        put = if (viewModel.filterBuilder.getSelectedStrike() == OptionStrike.values()[2]) null else entry?.put,
                        callPutType = viewModel.filterBuilder.expiry.value as CallPutType?,
                    )
                }
            }
        }
    }
}
