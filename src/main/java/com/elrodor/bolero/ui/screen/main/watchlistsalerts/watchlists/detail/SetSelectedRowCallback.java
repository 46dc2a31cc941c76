/*
 * Selection callback for one watchlist row. Given true, it stores the captured row in the shared
 * selected-row state; given false, it sets that state to null.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import androidx.compose.runtime.MutableState;

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetSelectedRowCallback implements Function1 {
    public final WatchlistItemsResponse.Row $row;
    public final MutableState $selectedRowState;

    public SetSelectedRowCallback(WatchlistItemsResponse.Row row, MutableState mutableState) {
        this.$row = row;
        this.$selectedRowState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        WatchlistItemsResponse.Row row;
        // The argument must be a Boolean. false clears the state even when a different row is the
        // one currently selected.
        if (((Boolean) obj).booleanValue()) {
            row = this.$row;
        } else {
            row = null;
        }
        this.$selectedRowState.setValue(row);
        return Unit.INSTANCE;
    }
}
