package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.sort

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel

@Composable
fun WatchlistDetailSortSheet(
    dialog: BoleroComposeSheet,
    viewModel: WatchlistDetailViewModel,
) {
    // Captured once from the provider's current config, so later config changes do not reset a
    // selection in progress.
    val sortType = remember { mutableStateOf(viewModel.watchlistProvider.sortConfig.value.sortType) }
    val sortOrder = remember { mutableStateOf(viewModel.watchlistProvider.sortConfig.value.sortOrder) }

    BoleroSlideInContent(
        title = stringResource(R.string.detail_sort_title),
        onClose = remember(dialog) { dialog::dismiss },
        mainContent = {
            WatchlistDetailSortSheetContent(viewModel, sortType, sortOrder, dialog)
        }
    )
}
