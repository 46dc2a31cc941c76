/*
 * Action that removes the captured row from a watchlist and leaves edit mode. invoke passes a
 * one-element list holding that row, together with the captured watchlist id, to the view model's
 * deleteItems. It then calls clearItems, turns editing off and clears the selected row.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import util.ListFactory;

import androidx.compose.runtime.MutableState;

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveWatchlistItemAction implements Function0 {
    public final WatchlistDetailViewModel $viewModel;
    public final String $watchlistId;
    public final WatchlistItemsResponse.Row $selectedRowValue;
    public final MutableState $sheetState;
    public final MutableState $selectedRowState;

    public SaveWatchlistItemAction(WatchlistDetailViewModel watchlistDetailViewModel, String str, WatchlistItemsResponse.Row row, MutableState mutableState, MutableState mutableState2) {
        this.$viewModel = watchlistDetailViewModel;
        this.$watchlistId = str;
        this.$selectedRowValue = row;
        this.$sheetState = mutableState;
        this.$selectedRowState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // deleteItems takes a list, so the single row is wrapped. The row was captured at
        // construction, so later changes to the selected-row state do not alter what is removed.
        List list = ListFactory.listOf(this.$selectedRowValue);
        this.$viewModel.deleteItems(this.$watchlistId, list);
        this.$viewModel.clearItems();
        // Unlike DeleteWatchlistAction, this action leaves the sheet open and does not dismiss it.
        WatchlistDetailScreenKt.setEditing(this.$sheetState, false);
        this.$selectedRowState.setValue(null);
        return Unit.INSTANCE;
    }
}
