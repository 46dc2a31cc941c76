/*
 * Click action that opens a sheet for one watchlist row. invoke builds a ComposableSheetContent
 * from the captured row, screen controls and view model, and wraps it in a tracked composable
 * lambda. It then asks the screen's dialog controller to show that lambda through
 * showSheet$default. Nothing is cached, so every call creates new sheet content and a new lambda.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.ui.sheets.ComposableSheetContent;

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow;
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenWatchlistDialogAction implements Function0 {
    public final ScreenControls $screenControls;
    public final WatchlistRow $row;
    public final WatchlistsViewModel $viewModel;

    public OpenWatchlistDialogAction(ScreenControls screenControls, WatchlistRow watchlistRow, WatchlistsViewModel watchlistsViewModel) {
        this.$screenControls = screenControls;
        this.$row = watchlistRow;
        this.$viewModel = watchlistsViewModel;
    }

    @Override
    public final Object invoke() {
        ScreenControls screenControls = this.$screenControls;
        BoleroDialogController dialogController = screenControls.dialogController;
        ComposableSheetContent sheetContent = new ComposableSheetContent(6, this.$row, screenControls, this.$viewModel, false);
        BoleroDialogController.showSheet$default(dialogController, false, null, new ComposableLambdaImpl(1074895267, true, sheetContent), 7);
        return Unit.INSTANCE;
    }
}
