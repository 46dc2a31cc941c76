/*
 * Compose content for the watchlist detail header. When not skipped, invoke reads the view model's
 * headerTitle and headerSubtitle values and draws BoleroHeader with them. The last content
 * argument is a WatchlistResetDialogLambda built from the view model, the screen controls and both
 * shared states.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WatchlistDetailHeaderContent implements Function2 {
    public final WatchlistDetailViewModel $viewModel;
    public final ScreenControls $screenControls;
    public final MutableState $selectedItemState;
    public final MutableState $sheetState;

    /**
     * The constructor takes the selected-item state first and the sheet state second.
     * WatchlistResetDialogLambda receives them in that same order, selected item before sheet.
     */
    public WatchlistDetailHeaderContent(MutableState mutableState, MutableState mutableState2, ScreenControls screenControls, WatchlistDetailViewModel watchlistDetailViewModel) {
        this.$viewModel = watchlistDetailViewModel;
        this.$screenControls = screenControls;
        this.$selectedItemState = mutableState;
        this.$sheetState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            WatchlistDetailViewModel watchlistDetailViewModel = this.$viewModel;
            // Both values are cast to String, and a null value passes through the cast as null.
            String headerTitle = (String) watchlistDetailViewModel.headerTitle.getValue();
            String headerSubtitle = (String) watchlistDetailViewModel.headerSubtitle.getValue();
            MutableState mutableState = this.$sheetState;
            ScreenControls screenControls = this.$screenControls;
            MutableState mutableState2 = this.$selectedItemState;
            // WatchlistResetDialogLambda is created anew on every composition that is not skipped,
            // rather than remembered, so BoleroHeader gets a new instance each time.
            BoleroHeaderKt.BoleroHeader(null, false, false, false, false, headerTitle, headerSubtitle, null, null, 0.0f, 0, null, null, null, null, new WatchlistResetDialogLambda(watchlistDetailViewModel, screenControls, mutableState2, mutableState, 1), composer, 0, 0, 32671);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
