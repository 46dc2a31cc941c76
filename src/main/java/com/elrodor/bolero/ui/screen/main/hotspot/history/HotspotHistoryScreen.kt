/*
 * Builds the history screen for one position. A scaffold's top bar shows the summary header, the
 * header actions and a back button, and HotspotHistoryBody fills the body. On first composition an
 * effect reports the screen to analytics and, unless history is already loaded, asks the history
 * view model to fetch it for positionId. TransactionHistoryList lays out the paged rows, and
 * TransactionHistoryEmptyState covers the case with no history.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.NavigationArgumentFactory
import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.ui.screen.main.MainScreenLambda
import com.elrodor.bolero.ui.screen.main.hotspot.history.component.HistoryRow
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun HotspotHistoryScreen(
    controls: ScreenControls,
    hotspotViewModel: HotspotViewModel?,
    watchlistsViewModel: WatchlistsViewModel,
    viewModel: HotspotHistoryViewModel,
    iwNotation: String,
    positionId: String,
) {
    // This is null when there is no hotspot view model or when asSuccess() gives null. It is
    // recomputed on each recomposition, so the header and body pick up the summary once it
    // arrives.
    val summaryResponse = hotspotViewModel?.summaryState?.asSuccess()?.data

    // The effect is keyed on the view model alone, so it does not rerun when the summary changes.
    // If the summary has not loaded by then, the tracked security type is null.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackHotspotTradeHistoryScreen(
                "hotspot_tradehistory",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>().apply {
                    add(AnalyticsScreenParameters.ItemNameParameter(iwNotation))
                    // parsedSecurityType runs only on a non-null summary. When there is no
                    // summary, the parameter is still added, holding null.
                    add(AnalyticsScreenParameters.SecurityTypeParameter(summaryResponse?.parsedSecurityType()))
                },
            ),
        )
        // Only fetch when no history has been loaded yet
        if (viewModel.networkState.value is NetworkDataState.Success) return@LaunchedEffect
        // Any state other than Success, such as an earlier failed load, triggers a new fetch. The
        // screen was already tracked above either way.
        viewModel.fetchHistory(positionId)
    }
    // The back action pops the navigation stack. The body receives the scaffold padding,
    // positionId as the hotspot id, and the same summary the header uses.
    BoleroScaffold(
        topBar = {
            BoleroHeader(
                // The summary's header only under a hotspot's view model (MainScreenLambda 3): an option's
                // history has none, and draws no header in place of a summary that never loads.
                content = { MainScreenLambda(hotspotViewModel, 3, summaryResponse).invoke(currentComposer, 0) },
                menu = { HotspotHistoryHeaderActions(controls, iwNotation, watchlistsViewModel) },
                onBackButtonClicked = { controls.navController.popBackStack() },
            )
        },
        content = { padding ->
            HotspotHistoryBody(
                padding = padding,
                viewModel = viewModel,
                hotspotId = positionId,
                screenControls = controls,
                summary = summaryResponse,
            )
        },
    )
}

@Composable
fun TransactionHistoryEmptyState() {
    // The title sits at the top start and the empty-state content sits centred, both within the
    // same 16dp/24dp padded area.
    Box(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 24.dp)) {
        Text(
            modifier = Modifier.align(Alignment.TopStart),
            text = stringResource(id = R.string.transaction_history_title),
            style = BoleroTheme.typography.title,
        )
        showEmptyState(
            Modifier.align(Alignment.Center),
            BoleroEmptyStateComponentType.Default(
                2131231068,
                stringResource(id = 2131821582),
                AnnotatedString(stringResource(id = 2131821581)),
            ),
        )
    }
}

/**
 * Selecting a row reports it through onTransactionSelected. Paging is driven by LazyListHandler,
 * which watches the same scroll state this column uses.
 */
@Composable
fun TransactionHistoryList(
    positionId: String,
    viewModel: HotspotHistoryViewModel,
    transactions: List<HotspotHistoryResponse.Row>,
    onTransactionSelected: (HotspotHistoryResponse.Row) -> Unit,
) {
    // The state is remembered so the scroll position survives recomposition. Sharing it with
    // LazyListHandler lets paging react to this column's scrolling.
    val listState = rememberLazyListState()
    // Each paging trigger asks for the next page only once the last load succeeded and more can
    // be fetched (NavigationArgumentFactory case 5); no page is passed from here.
    LazyListHandler(listState, 0) { NavigationArgumentFactory(viewModel, 5, positionId).invoke() }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(vertical = 24.dp),
    ) {
        item(content = HistoryTitleItem)
        item(content = SmallSpacerItem)
        // Each row's key comes from its hashCode, so a row keeps its item state when pages are
        // appended.
        items(transactions, key = { it.hashCode() }) { row ->
            HistoryRow(
                item = row,
                onClick = { onTransactionSelected(row) },
            )
        }
        // The loader appears below the rows only while the next page is loading.
        if (viewModel.paginationState.value.loadingNextPage) {
            item(content = LoadingItem)
        }
        // This spacer always comes last, after the loader when it shows, adding 48dp beyond the
        // 24dp content padding.
        item(content = LargeSpacerItem)
    }
}
