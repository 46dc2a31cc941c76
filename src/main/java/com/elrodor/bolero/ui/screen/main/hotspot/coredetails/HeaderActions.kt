/*
 * Adds two icon actions, both tinted with the theme's primary icon color, to a row. The function
 * extends RowScope, so it can only be called inside a Row. Each click handler is an object built
 * from an integer, the scroll screen controls and the hotspot id.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeNavigationAction
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotAddToWatchlistDialog
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun RowScope.HeaderActions(
    scrollScreenControls: ScreenControls,
    hotspotId: String,
    watchlistsViewModel: WatchlistsViewModel,
) {
    // The first action passes the watchlists view model to its handler along with the hotspot id.
    BoleroAction(
        type = BoleroActionType.Icon(2131230929, 2131821143),
        color = BoleroTheme.colors.iconPrimary,
        onClick = HotspotAddToWatchlistDialog(2, scrollScreenControls, watchlistsViewModel, hotspotId),
    )
    // The second action's handler receives only the screen controls and the hotspot id.
    BoleroAction(
        type = BoleroActionType.Icon(2131230937, 2131821142),
        color = BoleroTheme.colors.iconPrimary,
        onClick = PincodeNavigationAction(6, scrollScreenControls, hotspotId),
    )
}
