/*
 * Shows one watchlist as a list of rows, with a top bar, and with an action bar at the bottom
 * while editing. WatchlistDetailScreen keeps two remembered states: the edit-mode flag and the
 * single expanded row. It passes both to the top bar callbacks, to each row through
 * watchlistDetailContent, to the edit bar actions and to handleBack, so they all read and change
 * the same values. On first composition it hands the id and controls to the view model before
 * launching the collector that loads the rows.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.ui.sheets.WatchlistActionLambda
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.blueprint.WatchlistTileComponent
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.pattern.watchlistDetailContent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.sort.WatchlistDetailSortSheet
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer.WatchlistDetailTransferViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.coroutines.launch

/**
 * Stateless bar of three text actions separated by thin dividers. All three share one enabled
 * flag, so they are all on or all off together.
 */
@Composable
fun WatchlistDetailEditBar(
    enabled: Boolean,
    onStartClick: () -> Unit,
    onMiddleClick: () -> Unit,
    onEndClick: () -> Unit,
) {
    // SpaceAround spreads the actions and dividers evenly. The background is drawn before the
    // border so the border sits on top, and padding comes after it so the 16dp falls inside the
    // border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BoleroTheme.colors.background, RectangleShape)
            .border(1.dp, BoleroTheme.colors.border, RectangleShape)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BoleroAction(
            modifier = Modifier,
            type = BoleroActionType.Text(stringResource(2131822635)),
            enabled = enabled,
            onClick = onStartClick,
        )
        // Vertical divider between the actions
        Box(Modifier.size(1.dp, 16.dp).background(BoleroTheme.colors.border, RectangleShape))
        BoleroAction(
            modifier = Modifier,
            type = BoleroActionType.Text(stringResource(2131822633)),
            enabled = enabled,
            onClick = onMiddleClick,
        )
        Box(Modifier.size(1.dp, 16.dp).background(BoleroTheme.colors.border, RectangleShape))
        // Only this last action gets the negative color. The other two use BoleroAction's default
        // color.
        BoleroAction(
            modifier = Modifier,
            type = BoleroActionType.Text(stringResource(2131822634)),
            color = BoleroTheme.colors.negative,
            enabled = enabled,
            onClick = onEndClick,
        )
    }
}

/**
 * Stateless top bar with two slots. In edit mode the left slot is select-all or deselect-all and
 * the right slot is done. Otherwise the left slot is the back icon and the right slot holds two
 * actions: onActionClick, and one that enters editing.
 */
@Composable
fun WatchlistDetailTopBar(
    isEditing: Boolean,
    isAllSelected: Boolean,
    onBackClick: () -> Unit,
    onActionClick: () -> Unit,
    onSelectAll: () -> Unit,
    onDeselectAll: () -> Unit,
    onEditingChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 40.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isEditing) {
            // Only one of onSelectAll and onDeselectAll can be reached at a time, chosen by
            // isAllSelected.
            if (isAllSelected) {
                BoleroAction(
                    type = BoleroActionType.Text(stringResource(2131821128)),
                    color = BoleroTheme.colors.primary,
                    onClick = onDeselectAll,
                )
            } else {
                BoleroAction(
                    type = BoleroActionType.Text(stringResource(2131821127)),
                    color = BoleroTheme.colors.primary,
                    onClick = onSelectAll,
                )
            }
        } else {
            BoleroAction(
                type = BoleroActionType.IconWithBorder(2131230894, 2131822664, false),
                color = BoleroTheme.colors.primary,
                onClick = onBackClick,
            )
        }
        // The weighted spacer takes all free width, pushing the trailing actions to the end of the
        // row whatever the width of the leading one.
        Spacer(Modifier.weight(1f))
        if (isEditing) {
            val color = BoleroTheme.colors.primary
            // The lambda is remembered with onEditingChange as its key, so it is rebuilt whenever
            // the caller passes a different callback instance.
            BoleroAction(
                type = BoleroActionType.Text(stringResource(2131821110)),
                color = color,
                onClick = remember(onEditingChange) { { onEditingChange(false) } },
            )
        } else {
            BoleroAction(
                type = BoleroActionType.Text(stringResource(2131822630)),
                color = BoleroTheme.colors.primary,
                onClick = onActionClick,
            )
            // Fixed 24dp gap between the two actions shown outside edit mode.
            Spacer(Modifier.width(24.dp))
            val color = BoleroTheme.colors.primary
            BoleroAction(
                type = BoleroActionType.Text(stringResource(2131822629)),
                color = color,
                onClick = remember(onEditingChange) { { onEditingChange(true) } },
            )
        }
    }
}

@Composable
fun WatchlistDetailScreen(
    controls: ScreenControls,
    viewModel: WatchlistDetailViewModel,
    transferModel: WatchlistDetailTransferViewModel,
    watchlistId: String,
) {
    // Read once here and handed to every row, where the selection toggle uses it.
    val haptic = LocalHapticFeedback.current
    // Holds at most one row; null means no row is expanded. Expanding another row replaces it.
    val expandedItemState = remember { mutableStateOf<WatchlistItemsResponse.Row?>(null) }
    val isEditingState = remember { mutableStateOf(false) }

    // System back runs the same handleBack as the top bar back icon, so both follow the same
    // order: leave editing, then collapse, then navigate.
    BackHandler { handleBack(isEditingState, expandedItemState, controls, viewModel) }

    // Keyed on the edit flag, so it reruns on each toggle. It logs the detail screen on first
    // composition (flag false) and on leaving edit mode, and logs the edit screen on entering it.
    LaunchedEffect(isEditingState.value) {
        if (isEditingState.value) {
            controls.analyticsProvider.trackScreen(
                AnalyticsScreen.TrackWatchlistDetailEditScreen(),
            )
        } else {
            controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackWatchlistDetailScreen())
        }
    }

    // Keyed on the view model, so it runs once per view-model instance; a new watchlistId with the
    // same instance does not rerun it. The id and controls are set before the collector starts, so
    // the collector sees them. searchQuery is prefilled only when findRow returns a row. The
    // collector runs in viewModelScope, so it outlives this composable and ends with the view
    // model.
    LaunchedEffect(viewModel) {
        viewModel.watchlistId = watchlistId
        viewModel.controls = controls
        val watchlist = viewModel.watchlistProvider.findRow(watchlistId)
        if (watchlist != null) {
            viewModel.searchQuery.value = watchlist.name
        }
        viewModel.viewModelScope.launch {
            InitWatchlistCollector(viewModel, watchlistId).run(this)
        }
    }

    BoleroScaffold(
        topBar = {
            WatchlistDetailTopBar(
                isEditing = isEditingState.value,
                isAllSelected = viewModel.isAllSelected(),
                onBackClick = { handleBack(isEditingState, expandedItemState, controls, viewModel) },
                onActionClick = { controls.dialogController.showSheet { sheet -> WatchlistDetailSortSheet(sheet, viewModel) } },
                onSelectAll = { viewModel.selectAll() },
                onDeselectAll = { viewModel.clearSelection() },
                onEditingChange = { editing ->
                    if (!editing) viewModel.clearSelection()
                    isEditingState.value = editing
                    expandedItemState.value = null
                },
            )
        },
        content = {
            Column(Modifier.padding(it)) {
                // The weight gives the list all remaining height, keeping the edit bar pinned
                // below it.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    // The list: its header (sort and edit, or in edit mode select all, reset and done), the rows,
                    // each a WatchlistDetailItem, and a spacer under them.
                    watchlistDetailContent(viewModel.rows, viewModel, isEditingState, controls, expandedItemState, haptic, watchlistId)
                }
                if (isEditingState.value) {
                    // Enabled only while viewModel.items is non-empty, the same collection the
                    // rows check for isChecked, so the bar does nothing until a row is checked.
                    // The first two actions are the same WatchlistItemActions type with index 0
                    // and 1. The third builds WatchlistActionLambda only when clicked.
                    WatchlistDetailEditBar(
                        enabled = viewModel.items.isNotEmpty(),
                        onStartClick = WatchlistItemActions(controls, viewModel, transferModel, watchlistId, isEditingState, expandedItemState, 0),
                        onMiddleClick = WatchlistItemActions(controls, viewModel, transferModel, watchlistId, isEditingState, expandedItemState, 1),
                        onEndClick = { WatchlistActionLambda(controls, viewModel, watchlistId, isEditingState, expandedItemState).invoke() },
                    )
                }
            }
        },
    )
}

/** One row of the watchlist detail list: the tile of [item], which opens, toggles, edits and removes the row. */
@Composable
internal fun WatchlistDetailItem(
    item: WatchlistItemsResponse.Row,
    viewModel: WatchlistDetailViewModel,
    isEditingState: MutableState<Boolean>,
    expandedItemState: MutableState<WatchlistItemsResponse.Row?>,
    haptic: HapticFeedback,
    controls: ScreenControls,
    watchlistId: String,
) {
    // Missing name, currency and symbol become empty strings, and missing price and daily change
    // become 0.0. Start date, start price and profit pass through and may be null. offline == true
    // treats a null flag as online. The chart shows only in edit mode.
    WatchlistTileComponent(
        modifier = Modifier.fillMaxWidth(),
        label = item.securityName ?: "",
        price = item.lastPrice.value ?: 0.0,
        currency = item.currency ?: "",
        changePercent = item.dailyChangePct.value ?: 0.0,
        subtitle = item.symbol ?: "",
        startDate = item.startDate.value,
        startPrice = item.startPrice.value,
        profit = item.profitPct.value,
        isOffline = item.offline == true,
        showChart = isEditingState.value,
        isChecked = item in viewModel.items,
        isSelected = expandedItemState.value == item,
        onExpandedStateChanged = remember(item) {
            { isExpanded: Boolean ->
                expandedItemState.value = if (isExpanded) item else null
            }
        },
        onToggle = { ToggleItemSelectionCallback(haptic, viewModel, item).invoke(it) },
        onEdit = { EditWatchlistItemAction(isEditingState, expandedItemState, item, controls, viewModel, watchlistId).invoke() },
        onRemove = { OpenRemoveDialogAction(isEditingState, expandedItemState, item, controls, viewModel, watchlistId).invoke() },
        onDetailsClick = WatchlistRowClickAction(item, controls),
    )
}

// Leaves edit mode first, then collapses an expanded item, and otherwise navigates back
// while asking the previous screen to reload the watchlist.
fun handleBack(
    isEditingState: MutableState<Boolean>,
    expandedItemState: MutableState<WatchlistItemsResponse.Row?>,
    controls: ScreenControls,
    viewModel: WatchlistDetailViewModel,
) {
    // In edit mode, one press only clears the selection and leaves editing; an expanded row stays
    // expanded. Example: editing with a row expanded, the first press leaves editing, the second
    // collapses the row and the third navigates back.
    if (isEditingState.value) {
        viewModel.clearSelection()
        isEditingState.value = false
    } else if (expandedItemState.value != null) {
        expandedItemState.value = null
    } else {
        val navController = controls.navController
        // The flag is written to the previous entry before popping, so it is already there when
        // that entry is shown again. With no previous entry the safe calls skip the write, and
        // popBackStack still runs.
        navController.previousBackStackEntry?.savedStateHandle?.set("reload_watchlist", true)
        navController.popBackStack()
    }
}

/** Enters or leaves edit mode, for the compiled callers that name it so. */
fun setEditing(isEditing: MutableState<Boolean>, editing: Boolean) = writeEditing(isEditing, editing)
