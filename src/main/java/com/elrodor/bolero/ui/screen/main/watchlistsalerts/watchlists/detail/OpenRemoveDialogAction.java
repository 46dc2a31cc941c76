/*
 * Click callback for one watchlist row that opens a confirmation alert instead of acting right
 * away. Each invoke builds a SaveWatchlistItemAction for this row and wraps it in a
 * ClearDialogContent. It then passes that content as a ComposableLambdaImpl to showAlert on the
 * screen's dialog controller.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse;
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenRemoveDialogAction implements Function0 {
    public final ScreenControls controls;
    public final WatchlistDetailViewModel viewModel;
    public final String watchlistId;
    public final WatchlistItemsResponse.Row row;
    public final MutableState dialogVisible;
    public final MutableState selectedItem;

    public OpenRemoveDialogAction(MutableState mutableState, MutableState mutableState2, WatchlistItemsResponse.Row row, ScreenControls screenControls, WatchlistDetailViewModel watchlistDetailViewModel, String str) {
        this.controls = screenControls;
        this.viewModel = watchlistDetailViewModel;
        this.watchlistId = str;
        // The row captured when this callback was created; every invoke works on this same row.
        this.row = row;
        this.dialogVisible = mutableState;
        this.selectedItem = mutableState2;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.dialogVisible;
        MutableState mutableState2 = this.selectedItem;
        WatchlistDetailViewModel watchlistDetailViewModel = this.viewModel;
        String str = this.watchlistId;
        WatchlistItemsResponse.Row row = this.row;
        // The save action is only built here, not run; it becomes the destructive action inside
        // ClearDialogContent.
        SaveWatchlistItemAction saveWatchlistItemAction = new SaveWatchlistItemAction(watchlistDetailViewModel, str, row, mutableState, mutableState2);
        ScreenControls screenControls = this.controls;
        BoleroDialogController dialogController = screenControls.dialogController;
        ClearDialogContent clearDialogContent = new ClearDialogContent(screenControls, saveWatchlistItemAction);
        // Each invoke creates new action, content and lambda objects, so repeated invokes call
        // showAlert again with fresh instances.
        app.ui.sheets.DialogControllerFormsKt.showAlert(dialogController, new ComposableLambdaImpl(1596406785, true, clearDialogContent));
        return Unit.INSTANCE;
    }
}
