/*
 * Sheet callback that resets the watchlist detail screen. invoke asks the view model to request
 * the captured watchlist's items again and calls clearItems. It then turns editing off in the
 * sheet state, sets the selected row to null and dismisses the sheet.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import androidx.compose.runtime.MutableState;

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteWatchlistAction implements Function0 {
    public final WatchlistDetailViewModel $viewModel;
    public final String $watchlistId;
    public final BoleroComposeSheet $sheet;
    public final MutableState $sheetState;
    public final MutableState $selectedRowState;

    public DeleteWatchlistAction(WatchlistDetailViewModel watchlistDetailViewModel, String str, BoleroComposeSheet boleroComposeSheet, MutableState mutableState, MutableState mutableState2) {
        this.$viewModel = watchlistDetailViewModel;
        this.$watchlistId = str;
        this.$sheet = boleroComposeSheet;
        this.$sheetState = mutableState;
        this.$selectedRowState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // The items request is issued first. The sheet is dismissed last, after both shared states
        // it reads have already been reset.
        this.$viewModel.requestWatchlistItems(this.$watchlistId);
        this.$viewModel.clearItems();
        WatchlistDetailScreenKt.setEditing(this.$sheetState, false);
        this.$selectedRowState.setValue(null);
        this.$sheet.dismiss();
        return Unit.INSTANCE;
    }
}
