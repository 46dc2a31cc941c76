package com.elrodor.bolero.ui.screen.main.watchlistsalerts

import androidx.annotation.StringRes
import com.elrodor.bolero.R

/**
 * The tabs of the watchlists and alerts screen, in the order of its tab row. path is the startPath
 * of MainDestination.WatchlistAlerts that opens the tab; label is the tab's title.
 */
enum class WatchlistsAlertsTab(val path: String, @StringRes val label: Int) {
    WATCHLISTS("watchlists", R.string.watchlists_alerts_tab_watchlists),
    ALERT_INBOX("alerts", R.string.watchlists_alerts_tab_alert_inbox),
}
