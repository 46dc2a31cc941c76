/*
 * Draws two tinted header icon actions, both built from the screen controls and the title given at
 * construction. The first builds a kind 0 HotspotAddToWatchlistDialog and calls it when clicked.
 * The second uses a PincodeNavigationAction built with code 3 as its click handler.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeNavigationAction
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

class HotspotHeaderContent2(
    private val screenControls: ScreenControls,
    private val title: String,
    private val watchlistsViewModel: WatchlistsViewModel,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // apply only makes the RowScope the receiver, and the actions are emitted in the order
        // written, watchlist before chart.
        scope.apply {
            // A new dialog object is built on every click, from the controls, view model and title
            // held when this header was created.
            BoleroAction(
                type = BoleroActionType.Icon(
                    iconRes = R.drawable.ic_add_watchlist,
                    labelRes = R.string.a11y_add_to_watchlist,
                ),
                color = BoleroTheme.colors.headerIconTint,
                onClick = {
                    HotspotAddToWatchlistDialog(0, screenControls, watchlistsViewModel, title)()
                },
            )

            // The PincodeNavigationAction object itself is passed as onClick, so it must be
            // callable as a click handler. A new one is created on every recomposition.
            BoleroAction(
                type = BoleroActionType.Icon(
                    iconRes = R.drawable.ic_chart,
                    labelRes = R.string.a11y_details,
                ),
                onClick = PincodeNavigationAction(3, screenControls, title),
                color = BoleroTheme.colors.headerIconTint,
            )
        }
    }
}
