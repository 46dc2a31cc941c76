/*
 * Shows the user's watchlists, with an optional koerst highlight banner and a create button.
 * WatchlistsScreen starts the watchlist and koerst status loads when it first enters composition.
 * It reloads the watchlists when a "reload_watchlist" saved-state result arrives. It then renders
 * the combined state of both providers as loading, error, an empty state or a list.
 * WatchlistListItem draws one row, where the row opens the watchlist detail and the trailing icon
 * opens an options sheet for it. The view model gets the screen controls and the selected row
 * before any sheet that uses it is shown.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.ui.component.common.articlehighlight.koerstHighlightTile
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType.Default
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.navigation.ext.consumeSavedStateResult
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.WatchlistSheetType
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog.WatchlistDialogHelper
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.options.WatchlistOptionsSheet
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.AnnotationUtil

@Composable
internal fun WatchlistsScreen(
    controls: ScreenControls,
    viewModel: WatchlistsViewModel,
    padding: PaddingValues
) {

    // Keyed on the view model, so this runs once per view model instance rather than on every
    // recomposition. The controls are stored on the view model before any load or sheet can need
    // them.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackWatchlistScreen())

        viewModel.controls = controls

        viewModel.watchlistProvider.request(false)
        viewModel.koerstProvider.requestStatus(false)
    }

    // When the saved-state result is consumed, the watchlists are requested again with the same
    // argument as the first load, so a list changed elsewhere shows up here.
    controls.navController.consumeSavedStateResult(
        "reload_watchlist"
    ) {
        viewModel.watchlistProvider.request(false)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // Both flows are collected here, so a change in either provider recomposes this block.
            val watchlistState = viewModel.watchlistProvider.state.collectAsState().value
            val koerstState = viewModel.koerstProvider.stateFlow.collectAsState().value
            // zip folds the two states into one, whose Success data is a pair: first the watchlist
            // rows, second the nullable koerst status. Only the watchlists decide between the list
            // and the empty state, and the koerst status only adds the banner.
            when (val state = zip(watchlistState, koerstState)) {
                is NetworkDataState.Loading -> {
                    loadingState(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                    )
                }

                is NetworkDataState.Success -> {

                    val items = state.data.first
                    val koerstItem = state.data.second
                    if (items.isNotEmpty()) {
                        // The bottom content padding leaves room so the floating button drawn over
                        // the Box does not cover the last row.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(bottom = BoleroTheme.dimensions.contentPaddingWithFab.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The banner appears only when a status exists and its banner flag is
                            // true. A null status or a false flag leaves just the rows.
                            if (koerstItem != null && koerstItem.boleroKoerstBannerStatus) {
                                item {
                                    koerstHighlightTile(
                                        modifier = Modifier
                                            .padding(16.dp)
                                            .aspectRatio(2.0914633f),
                                        status = koerstItem,
                                        onNavigate = { controls.navController.navigate(it) },
                                    )
                                }
                            }
                            // Rows are keyed by rowId, so Compose keeps each row's identity across
                            // reloads. The keys must be unique, because LazyColumn rejects
                            // duplicate keys.
                            items(
                                items,
                                key = { it.rowId },
                            ) { row ->
                                WatchlistListItem(
                                    modifier = Modifier
                                        .semantics { },

                                    item = row.name,
                                    description = stringResource(
                                        R.string.column_instrument_count,
                                        row.instrumentCount
                                    ),
                                    trailingIcon = R.drawable.more_vert,
                                    trailingIconTint = BoleroTheme.colors.iconTint,
                                    maxLines = 2,
                                    onClick = {
                                        viewModel.selectedWatchlist = row
                                        controls.dialogController.showSheet { sheet ->
                                            WatchlistOptionsSheet(
                                                sheet, controls, row.rowId, viewModel,
                                            )
                                        }
                                    },
                                    onItemClicked = {
                                        controls.navController.navigate(
                                            MainDestination.WatchlistAlerts.Watchlist.Detail(
                                                id = row.rowId,
                                            ),
                                        )
                                    },
                                )
                            }

                            // Adds a trailing spacer after the last row.
                            item {
                                Spacer(modifier = Modifier.size(8.dp))
                            }
                        }
                    } else {
                        // A Column is used here instead of a lazy list so the empty state can take
                        // weight(1f) and fill whatever height the banner leaves.
                        Column(
                            modifier = Modifier
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            if (koerstItem != null && koerstItem.boleroKoerstBannerStatus) {

                                // Adds a spacer above the banner.
                                Spacer(modifier = Modifier.size(8.dp))

                                koerstHighlightTile(
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .aspectRatio(2.0914633f),
                                    status = koerstItem,
                                    onNavigate = { controls.navController.navigate(it) },
                                )
                            }

                            // The empty state's action opens the same create dialog as the
                            // floating button. That button is hidden in this case, so this action
                            // is the only way to create a watchlist here.
                            showEmptyState(
                                modifier = Modifier
                                    .weight(1f, true)
                                    .padding(16.dp),
                                type = Default(
                                    title = stringResource(R.string.watchlists_empty_state_title),
                                    description = AnnotationUtil.rememberStringResourceAnnotated(R.string.watchlists_empty_state_description),
                                    action = stringResource(R.string.watchlists_empty_state_action),
                                    actionClickListener = {
                                        WatchlistDialogHelper.showWatchlistDialog(
                                            controls, WatchlistSheetType.CREATE,
                                        ) {}
                                    },
                                    illustration = if (koerstItem?.boleroKoerstBannerStatus == true) null else R.drawable.state_watchlists
                                )
                            )
                        }
                    }
                }

                is NetworkDataState.Error -> {
                    // An error from the combined state fills the area with the error component,
                    // and no list or banner is shown.
                    showErrorStateComponent(
                        error = state.error,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                    )
                }
            }
        }

        // Only the watchlist state is read here. The button therefore depends solely on watchlists
        // having loaded with at least one row, whatever the koerst status is.
        val watchlistState = viewModel.watchlistProvider.state.collectAsState().value
        if (watchlistState is NetworkDataState.Success && watchlistState.data.isNotEmpty()) {
            // Aligned to the bottom end of the Box, above the list, which is why the list reserves
            // bottom padding.
            BoleroFloatingActionButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp),
                type = BoleroFabType.Icon(
                    buttonType = BoleroButtonType.PRIMARY,
                    iconRes = R.drawable.plus,
                    contentDescriptionRes = 2131822659,
                ),
                onClick = {
                    WatchlistDialogHelper.showWatchlistDialog(
                        controls, WatchlistSheetType.CREATE,
                    ) {}
                }
            )
        }
    }
}

/**
 * A watchlist row: the name and its description, with a trailing icon action; tapping the row
 * runs onItemClicked, tapping the icon runs onClick.
 */
@Composable
private fun WatchlistListItem(
    modifier: Modifier,
    item: String,
    description: String,
    trailingIcon: Int,
    trailingIconTint: Color,
    maxLines: Int,
    onClick: () -> Unit,
    onItemClicked: () -> Unit,
) {
    // clickable comes before padding, so the padded area also responds to taps on the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClicked)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes all width left after the icon, which keeps the action at the end
        // of the row.
        Column(modifier = Modifier.weight(1f)) {
            // Only the name is limited by maxLines (2 at the call site). The description has no
            // line limit.
            Text(text = item, style = BoleroTheme.typography.body, maxLines = maxLines)
            Text(text = description, style = BoleroTheme.typography.caption)
        }
        // The icon action has its own click handler, separate from the row's, and it runs onClick.
        BoleroAction(
            type = BoleroActionType.Icon(trailingIcon, R.string.watchlist_title_options),
            color = trailingIconTint,
            onClick = onClick,
        )
    }
}
