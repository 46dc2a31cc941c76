/*
 * Shows the detail pages of a hotspot option, one page per notation in iwNotations, with the
 * selected page index held in one state that the header and the content share. Whenever the
 * selected notation changes, an effect records a screen view and starts a fetch for each page that
 * has not loaded yet. Each fetch writes its page's state in viewModel.detailStates, and
 * viewModel.optionCache holds the running job for each notation.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.orders.CallPutType
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.document.DocumentHeaderContent
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import kotlinx.coroutines.launch

@Composable
fun HotspotOptionDetailScreen(
    controls: ScreenControls,
    viewModel: HotspotOptionDetailViewModel,
    watchlistsViewModel: WatchlistsViewModel,
    type: CallPutType?,
    underlyingIwNotation: String,
    iwNotations: List<String>,
) {
    // The start page is the position of type in CallPutType.entries, but only when there is more
    // than one notation. A null or unlisted type gives indexOf -1, so it opens on page 0, as does
    // index 0. For example, with two notations and type at entries index 1, the screen opens on
    // page 1.
    val currentIwNotation = remember {
        mutableIntStateOf(
            run {
                if (iwNotations.size <= 1) return@run 0
                val indexOf = CallPutType.entries.indexOf(type)
                return@run if (indexOf > 0)
                    indexOf
                else 0
            }
        )
    }
    // This is null when the index is past the end of iwNotations; analytics and the query then use
    // an empty string.
    val iwNotation by remember { derivedStateOf { iwNotations.getOrNull(index = currentIwNotation.value) } }
    val orderPermissionState = viewModel.orderPermission.collectAsState()

    // Every page has its state from the first composition on, so the content reads (and follows)
    // the state the fetch below writes; a page loaded before keeps its state.
    iwNotations.forEach { notation -> viewModel.detailStates.getOrPut(notation) { mutableStateOf(NetworkDataState.Loading) } }

    // The effect reruns each time the selected notation changes, so a page switch records a new
    // screen view and retries every page that has not succeeded.
    LaunchedEffect(viewModel, iwNotation) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackHotspotOptionScreen(
                "hotspot_option",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                    AnalyticsScreenParameters.ItemNameParameter(iwNotation.orEmpty())
                )
            )
        )
        iwNotations.forEach { notation ->
            viewModel.detailStates.getOrPut(notation) { mutableStateOf(NetworkDataState.Loading) }
            val previousState = viewModel.detailStates[notation]?.value
            // A page already loaded keeps its data and is not fetched again.
            if (previousState is NetworkDataState.Success) {
                return@forEach
            }
            // Cancelling a fetch still running for this notation before replacing it keeps at most
            // one job per notation in optionCache.
            viewModel.optionCache[notation]?.cancel()
            // The fetch is launched in viewModelScope rather than the effect's scope, so it is not
            // cancelled when the effect restarts or leaves composition.
            viewModel.optionCache[notation] = viewModel.viewModelScope.launch {
                FetchOptionDetail(viewModel, underlyingIwNotation, notation).run(this)
            }
        }
    }

    // Header and content read the same currentIwNotation state, so changing it recomposes both.
    // The header takes the state found at that position among detailStates values, or Loading when
    // there is none.
    BoleroScaffold(
        topBar = {
            // The header's actions read the detail of the selected page.
            DocumentHeaderContent(
                controls,
                remember { derivedStateOf { viewModel.detailStates.values.elementAtOrNull(currentIwNotation.intValue)?.value ?: NetworkDataState.Loading } },
                watchlistsViewModel,
                viewModel,
                currentIwNotation
            ).invoke(currentComposer, 0)
        },
        content = { paddingValues ->
            HotspotOptionDetailContent(
                viewModel = viewModel,
                pageIndex = currentIwNotation,
                screenControls = controls,
                optionId = underlyingIwNotation,
                queryState = remember { derivedStateOf { iwNotation.orEmpty() } },
                showFab = orderPermissionState
            )(paddingValues)
        },
    )
}
