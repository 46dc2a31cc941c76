package com.elrodor.bolero.ui.screen.main.hotspot.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Icon actions shown in the hotspot history header: a watchlist action and an alert action.
 */
@Composable
internal fun RowScope.HotspotHistoryHeaderActions(
    screenControls: ScreenControls,
    hotspotId: String,
    watchlistsViewModel: WatchlistsViewModel,
) {
    // Adds the hotspot to a watchlist through the view model, which gets screenControls so it can
    // navigate from there.
    BoleroAction(
        actionType = BoleroActionType.Icon(2131230929, 2131821143),
        tint = BoleroTheme.colors.primary,
        navAction = { watchlistsViewModel.openAddToWatchlist(screenControls, hotspotId) }
    )
    // Alert creation is opened straight through screenControls, with no view model step.
    BoleroAction(
        actionType = BoleroActionType.Icon(2131230937, 2131821142),
        tint = BoleroTheme.colors.primary,
        navAction = { screenControls.openAddAlert(hotspotId) }
    )
}
