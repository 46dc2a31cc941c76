/*
 * Supplies the header icon buttons for the hotspot history screen. Each button is tinted with the
 * header theme's icon colour and tied to the given hotspot id.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotAddToWatchlistDialog
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors

/**
 * Icon actions shown in the hotspot history header: a watchlist action and an alert action.
 */
@Composable
internal fun RowScope.HotspotHistoryHeaderActions(
    screenControls: ScreenControls,
    hotspotId: String,
    watchlistsViewModel: WatchlistsViewModel,
) {
    // HotspotAddToWatchlistDialog is called during composition with 0 as its first argument, and
    // whatever it returns is used as the click handler.
    BoleroAction(
        type = BoleroActionType.Icon(2131230929, 2131821143),
        color = BoleroHeaderColors.themeColors().iconTint,
        onClick = HotspotAddToWatchlistDialog(0, screenControls, watchlistsViewModel, hotspotId)
    )
    // Navigates to alert creation for this hotspot, passing null as the second destination
    // argument.
    BoleroAction(
        type = BoleroActionType.Icon(2131230937, 2131821142),
        color = BoleroHeaderColors.themeColors().iconTint,
        onClick = { screenControls.navController.navigate(MainDestination.CreateAlert(hotspotId, null)) }
    )
}
