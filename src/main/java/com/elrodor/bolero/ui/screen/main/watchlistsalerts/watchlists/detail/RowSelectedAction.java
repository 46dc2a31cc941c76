/*
 * Plays haptic feedback and adds one watchlist row to the view model's items list. It then
 * switches the screen into editing through setEditing on sheetVisible and clears selectedItem.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import app.compose.ValueClassBridge;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import androidx.compose.ui.hapticfeedback.PlatformHapticFeedback;

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RowSelectedAction implements Function0 {
    public final HapticFeedback haptic;
    public final WatchlistDetailViewModel viewModel;
    public final WatchlistItemsResponse.Row row;
    public final MutableState sheetVisible;
    public final MutableState selectedItem;

    public RowSelectedAction(HapticFeedback hapticFeedback, WatchlistDetailViewModel watchlistDetailViewModel, WatchlistItemsResponse.Row row, MutableState mutableState, MutableState mutableState2) {
        this.haptic = hapticFeedback;
        this.viewModel = watchlistDetailViewModel;
        this.row = row;
        this.sheetVisible = mutableState;
        this.selectedItem = mutableState2;
    }

    @Override
    public final Object invoke() {
        HapticFeedbackType.Companion.getClass();
        ValueClassBridge.getHapticLongPress();
        // Feedback fires before any state changes.
        ValueClassBridge.performHapticFeedback(this.haptic, 0);
        // add appends without checking for the row, so two invokes for the same row leave it in
        // the list twice. The copy and move sheets pass this same list on.
        this.viewModel.items.add(this.row);
        WatchlistDetailScreenKt.setEditing(this.sheetVisible, true);
        // selectedItem is cleared only after editing is switched on, and both changes happen
        // within this one call.
        this.selectedItem.setValue(null);
        return Unit.INSTANCE;
    }
}
