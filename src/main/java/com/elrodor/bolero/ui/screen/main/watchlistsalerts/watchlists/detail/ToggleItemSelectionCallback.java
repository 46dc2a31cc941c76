/*
 * Selection callback for one watchlist row. It plays a haptic effect and then adds the row to the
 * view model's items collection, or removes it from that collection. The haptic effect fires on
 * every call, before the collection changes, whether the row is being selected or deselected.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import app.compose.ValueClassBridge;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import androidx.compose.ui.hapticfeedback.PlatformHapticFeedback;

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleItemSelectionCallback implements Function1 {
    public final HapticFeedback $hapticFeedback;
    public final WatchlistDetailViewModel $viewModel;
    public final WatchlistItemsResponse.Row $row;

    public ToggleItemSelectionCallback(HapticFeedback hapticFeedback, WatchlistDetailViewModel watchlistDetailViewModel, WatchlistItemsResponse.Row row) {
        this.$hapticFeedback = hapticFeedback;
        this.$viewModel = watchlistDetailViewModel;
        this.$row = row;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        HapticFeedback hapticFeedback = this.$hapticFeedback;
        ValueClassBridge.performHapticFeedback(hapticFeedback, ValueClassBridge.getHapticTextHandleMove());
        if (zBooleanValue) {
            // Both add and remove act directly on the shared items collection. Whether calling add
            // twice keeps a duplicate depends on the type of that collection.
            this.$viewModel.items.add(this.$row);
        } else {
            if (zBooleanValue) {
                throw new NoWhenBranchMatchedException();
            }
            this.$viewModel.items.remove(this.$row);
        }
        return Unit.INSTANCE;
    }
}
