/*
 * Shows either the watchlists screen or the alert inbox, depending on the tab held in a shared
 * state, and crossfades whenever that state changes. The padding from the enclosing layout goes to
 * whichever screen is shown. Each tab keeps its own view model.
 */
package app.tabs

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.WatchlistsAlertsTab
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

/**
 * Body of the watchlists and alerts screen. Crossfades between the watchlists and the alert inbox tab.
 */
class WatchlistsAlertsContent(
    val alertsSelectedTab: MutableState<WatchlistsAlertsTab>,
    val controls: ScreenControls,
    val watchlistsViewModel: WatchlistsViewModel,
    val alertInboxViewModel: AlertInboxViewModel,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
        // Reading the state's value here subscribes to it, so storing another tab animates to the
        // new screen. While the fade runs, the content lambda runs for both tabs, so both screens
        // are briefly composed at once.
        Crossfade(
            targetState = alertsSelectedTab.value,
            modifier = Modifier.fillMaxSize(),
            label = "newsinspiration-screen",
        ) { tab ->
            when (tab) {
                WatchlistsAlertsTab.WATCHLISTS -> WatchlistsScreen(
                    controls = controls,
                    viewModel = watchlistsViewModel,
                    padding = padding,
                )

                // The inbox screen takes the padding under a differently named parameter than the
                // watchlists screen.
                WatchlistsAlertsTab.ALERT_INBOX -> AlertInboxScreen(
                    controls = controls,
                    viewModel = alertInboxViewModel,
                    paddingValues = padding,
                )
            }
        }
    }
}
