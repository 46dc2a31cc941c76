/*
 * Click action that opens one watchlist's detail screen. invoke navigates the screen's
 * NavController to a MainDestination.WatchlistAlerts.Watchlist.Detail built from the captured
 * row's id, passing null navigation options and null navigator extras.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToWatchlistDetailAction implements Function0 {
    public final ScreenControls $screenControls;
    public final WatchlistRow $watchlist;

    public NavigateToWatchlistDetailAction(ScreenControls screenControls, WatchlistRow watchlistRow) {
        this.$screenControls = screenControls;
        this.$watchlist = watchlistRow;
    }

    @Override
    public final Object invoke() {
        // The row id is read when the action runs, not when the action is created.
        this.$screenControls.navController.navigate(new MainDestination.WatchlistAlerts.Watchlist.Detail(this.$watchlist.getRowId()), null, null);
        return Unit.INSTANCE;
    }
}
