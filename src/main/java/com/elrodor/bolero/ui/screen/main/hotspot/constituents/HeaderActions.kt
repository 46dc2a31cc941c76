/*
 * Supplies two icon actions for a header row as an object of the three-argument function shape
 * (row scope, composer, change flags) that a row-scope composable lambda has, so it can be passed
 * where such a lambda is expected. The file-level suppression allows the call to the runtime's
 * internal invokeComposable, which runs Content with the given composer. Content shows an
 * add-to-watchlist icon that opens HotspotAddToWatchlistDialog and a basket icon that runs
 * PincodeNavigationAction. Both icons use the header theme's icon tint and the same screen
 * controls and title.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.constituents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeNavigationAction
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotAddToWatchlistDialog
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors

/**
 * title is the notation given to both actions: as iwNotation for the dialog and as the third
 * positional argument of PincodeNavigationAction.
 */
class HeaderActions(
    private val screenControls: ScreenControls,
    private val title: String,
    private val watchlistsViewModel: WatchlistsViewModel,
) : Function3<RowScope, Composer, Int, Unit> {
    // The compiled header holds the actions as a row-scope composable (scope, composer, flags).
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = invokeComposable(composer) { scope.Content() }

    @Composable
    fun RowScope.Content() {
        BoleroAction(
            type = BoleroActionType.Icon(
                iconRes = R.drawable.ic_add_to_watchlist,
                labelRes = R.string.content_desc_alert_add_watchlist
            ),
            color = BoleroHeaderColors.themeColors().iconTint,
            onClick = HotspotAddToWatchlistDialog(
                caseIndex = 0,
                controls = screenControls,
                watchlistsViewModel = watchlistsViewModel,
                iwNotation = title
            )
        )
        // The arguments here are positional and are passed to PincodeNavigationAction as they
        // stand.
        BoleroAction(
            type = BoleroActionType.Icon(
                R.drawable.ic_order_basket,
                R.string.v2_generic_basketoptions,
            ),
            color = BoleroHeaderColors.themeColors().iconTint,
            onClick = PincodeNavigationAction(
                2,
                screenControls,
                title,
            ),
        )
    }
}
