/*
 * Click action that opens the edit sheet for one selected watchlist item. invoke first tracks an
 * EditWatchlistItemEvent through the analytics provider. It then builds a
 * WatchlistEditSheetContent from the same captured states, row, controls, view model and watchlist
 * id, wraps it in a tracked composable lambda and shows it through the dialog controller. The two
 * MutableState fields are shared with that sheet, so actions run inside it can end editing and
 * clear the selection.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse;
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent;
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditWatchlistItemAction implements Function0 {
    public final ScreenControls $screenControls;
    public final String $watchlistId;
    public final WatchlistItemsResponse.Row $selectedRowValue;
    public final WatchlistDetailViewModel $viewModel;
    public final MutableState $sheetState;
    public final MutableState $selectedRowState;

    /**
     * The parameter order differs from the field order: the two states come first and the
     * watchlist id comes last. WatchlistEditSheetContent takes them in the same order.
     */
    public EditWatchlistItemAction(MutableState mutableState, MutableState mutableState2, WatchlistItemsResponse.Row row, ScreenControls screenControls, WatchlistDetailViewModel watchlistDetailViewModel, String str) {
        this.$screenControls = screenControls;
        this.$watchlistId = str;
        this.$selectedRowValue = row;
        this.$viewModel = watchlistDetailViewModel;
        this.$sheetState = mutableState;
        this.$selectedRowState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // One analytics event is sent per invoke, before the sheet content is created.
        this.$screenControls.analyticsProvider.track(new AnalyticsEvent.EditWatchlistItemEvent());
        WatchlistEditSheetContent sheetContent = new WatchlistEditSheetContent(this.$sheetState, this.$selectedRowState, this.$selectedRowValue, this.$screenControls, this.$viewModel, this.$watchlistId);
        ComposableLambdaImpl composableLambda = new ComposableLambdaImpl(-1878878677, true, sheetContent);
        BoleroDialogController.showSheet$default(this.$screenControls.dialogController, false, null, composableLambda, 7);
        return Unit.INSTANCE;
    }
}
