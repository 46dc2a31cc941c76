/*
 * Shows a bottom sheet for choosing how the watchlist detail list is sorted.
 * WatchlistDetailSortSheet seeds two remembered states from the provider's current sort config and
 * passes them into WatchlistDetailSortSheetContent. Selections stay local to the sheet until the
 * button applies them through the view model. Closing the sheet with the close button discards the
 * choices, since nothing is written back before the apply button is pressed.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.sort

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.radio.RadioGroup
import com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.SortLabelMapper

/**
 * The dialog is used both for the close button and, through the content, for dismissing after
 * applying.
 */
@Composable
fun WatchlistDetailSortSheet(
    dialog: BoleroComposeSheet,
    viewModel: WatchlistDetailViewModel,
) {
    // Both values are read once when first composed; remember has no keys, so later changes to
    // sortConfig while the sheet is open do not reset them.
    val sortType = remember { mutableStateOf(viewModel.watchlistProvider.sortConfig.value.sortType) }
    val sortOrder = remember { mutableStateOf(viewModel.watchlistProvider.sortConfig.value.sortOrder) }

    // remember(dialog) keeps the same dismiss reference across recompositions as long as the
    // dialog instance is unchanged.
    BoleroSlideInContent(
        title = stringResource(R.string.detail_sort_title),
        onCloseButtonClicked = remember(dialog) { dialog::dismiss },
        content = {
            WatchlistDetailSortSheetContent(viewModel, sortType, sortOrder, dialog)
        }
    )
}

/**
 * Sort types of the watchlist provider, then the orders; the button applies both and closes the
 * sheet.
 */
@Composable
fun WatchlistDetailSortSheetContent(
    viewModel: WatchlistDetailViewModel,
    sortType: MutableState<SortType>,
    sortOrder: MutableState<SortOrder?>,
    dialog: BoleroComposeSheet,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Picking a type also resets the order to ASCENDING, so switching from a descending sort
        // to another type starts ascending until the user picks again.
        RadioGroup(
            items = viewModel.watchlistProvider.sortTypes,
            selectedItem = sortType.value,
            itemName = { SortLabelMapper.typeLabel(it) },
            onItemSelected = { type: SortType ->
                sortType.value = type
                sortOrder.value = SortOrder.ASCENDING
            },
        )
        Spacer(modifier = Modifier.height(24.dp))
        BoleroDivider(modifier = Modifier.fillMaxWidth().height(1.dp))
        Spacer(modifier = Modifier.height(24.dp))
        // sortOrder is nullable because it starts from whatever sortConfig holds, and RadioGroup
        // receives that value as is.
        RadioGroup(
            items = viewModel.watchlistProvider.sortOrders,
            selectedItem = sortOrder.value,
            itemName = { SortLabelMapper.orderLabel(it) },
            onItemSelected = { order: SortOrder -> sortOrder.value = order },
        )
        Spacer(modifier = Modifier.height(24.dp))
        BoleroButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.watchlist_sort),
        ) {
            // Applying happens before dismissing, so the view model receives both chosen values,
            // the order possibly still null, before the sheet closes.
            viewModel.applyWatchlistSortOptions(sortType.value, sortOrder.value)
            dialog.dismiss()
        }
    }
}
