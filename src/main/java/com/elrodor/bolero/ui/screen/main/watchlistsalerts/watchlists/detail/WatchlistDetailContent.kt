/*
 * Renders the watchlist detail body from the view model's network states and handles row selection
 * and the bottom action overlay. An items error takes priority. Next, any pending items, update or
 * delete request shows a spinner. Only a successful items load shows the list or an empty state. A
 * long press selects a row and shows the overlay. The isVisible and selectedRow states are shared
 * with WatchlistActionsVisibilityContent, which receives them as isEditing and expandedItem.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer.WatchlistDetailTransferViewModel
import com.elrodor.bolero.util.AnnotationUtil

@Composable
internal fun WatchlistDetailContent(
    paddingValues: PaddingValues,
    viewModel: WatchlistDetailViewModel,
    isVisible: MutableState<Boolean>,
    controls: ScreenControls,
    selectedRow: MutableState<WatchlistItemsResponse.Row?>,
    hapticFeedback: HapticFeedback,
    watchlistId: String,
    transferViewModel: WatchlistDetailTransferViewModel
) {
    val itemsState = viewModel.itemsState
    val updateState = viewModel.updateState
    val deleteState = viewModel.deleteState

    // Branch order matters: an items error is shown even while an update or delete is loading. If
    // itemsState is none of Error, Loading or Success and nothing is loading, no branch matches
    // and nothing is drawn.
    when {
        itemsState.value is NetworkDataState.Error -> {
            val errorState = itemsState.value as NetworkDataState.Error
            showErrorStateComponent(errorState.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )
        }
        // An update or delete in progress replaces the whole list with the spinner, even after the
        // items loaded successfully.
        itemsState.value is NetworkDataState.Loading || updateState.value is NetworkDataState.Loading || deleteState.value is NetworkDataState.Loading -> {
            loadingState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )
        }
        itemsState.value is NetworkDataState.Success -> {
            val items = (itemsState.value as NetworkDataState.Success<WatchlistItemsResponse>).data.rows.value
            // isNullOrEmpty treats a null rows value and an empty list alike, and both show the
            // empty illustration.
            if (items.isNullOrEmpty()) {
                showEmptyState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    type = BoleroEmptyStateComponentType.Default(
                        illustration = R.drawable.no_watchlist_illustration,
                        title = stringResource(R.string.watchlistDetailEmptyTitle),
                        description = AnnotationUtil.annotatedStringResource(R.string.watchlistDetailEmptyContent)
                    )
                )
            } else {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The list takes the outer paddings. Its 48dp bottom content padding leaves
                    // room below the last row, in the corner where the overlay is placed.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 48.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // LazyColumn requires unique keys, so rows are deduplicated by rowId
                        // first. Only the first row for each id is kept, so rowIds [a, b, a]
                        // display as [a, b].
                        items(
                            items = items.distinctBy { it.rowId },
                            key = { item -> item.rowId }
                        ) { item ->
                            watchlistDetailItem(
                                item = item,
                                showAlert = viewModel.shouldShowAlertIcon(item),
                                loadingItem = viewModel.loadingItim.collectAsState(),
                                onItemClick = { row ->
                                    if (isVisible.value) {
                                        // A tap acts only while the overlay is showing. With the
                                        // overlay hidden, the tap is ignored and the selection
                                        // stays as it is.
                                        isVisible.value = false
                                        // Tapping the selected row clears the selection, and
                                        // tapping any other row selects it. Either way the overlay
                                        // stays hidden.
                                        if (selectedRow.value == row) selectedRow.value = null
                                        else selectedRow.value = row
                                    }
                                },
                                onItemLongClick = { row ->
                                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                    selectedRow.value = row
                                    isVisible.value = true
                                },
                                isSelected = { row ->
                                    row == selectedRow.value
                                })
                        }
                    }

                    // The overlay is drawn after the list inside the Box, so it sits over the rows
                    // at the bottom-end corner. It fades in when a long press sets isVisible and
                    // fades out when a tap clears it.
                    AnimatedVisibility(
                        modifier = Modifier.Companion.align(Alignment.BottomEnd),
                        visible = isVisible.value,
                        enter = fadeIn(),
                        exit = fadeOut(),
                        content = {
                            WatchlistActionsVisibilityContent(
                                isEditing = isVisible,
                                expandedItem = selectedRow,
                                controls = controls,
                                viewModel = viewModel,
                                transferViewModel = transferViewModel,
                                watchlistId = watchlistId
                            )
                        }
                    )
                }
            }
        }
    }
}
