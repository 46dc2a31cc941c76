/*
 * Draws the watchlists and alerts screen for a back-stack entry. It decodes the typed route to
 * choose the starting tab and gets the two view models the screen needs. The route is read from
 * the entry's bundle using the destination's declared argument types, and its startPath is matched
 * against each tab's path. Unlike the support order-type screen, no fallback tab is chosen here.
 */
package com.elrodor.bolero.ui.screen.main

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.serialization.decodeArguments
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.WatchlistsAlertsScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.WatchlistsAlertsTab
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

class WatchlistsAlertsContent(
    val screenControls: ScreenControls,
    val paddingValues: PaddingValues
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val currentEntry = backStackEntry

        // Null arguments become an empty Bundle, so decoding always has a container.
        val container = currentEntry.arguments ?: Bundle()

        val arguments = currentEntry.destination
            .arguments
            .mapValues { it.value.type }
        val watchListAlerts = MainDestination.WatchlistAlerts.serializer()
            .decodeArguments(container, arguments)

        // Passing backStackEntry as the owner ties both view models to this entry, so they last
        // across recompositions and are cleared when the entry leaves the back stack.
        val watchlistsViewModel = hiltViewModel<WatchlistsViewModel>(backStackEntry)
        val alertInboxViewModel = hiltViewModel<AlertInboxViewModel>(backStackEntry)
        // No matching tab leaves the initial tab unset
        val path = WatchlistsAlertsTab.entries.find { it.path == watchListAlerts.startPath }

        WatchlistsAlertsScreen(
            screenControls = screenControls,
            containerPaddingValues = paddingValues,
            watchlistsViewModel = watchlistsViewModel,
            alertInboxViewModel = alertInboxViewModel,
            initialTab = path,
        )
    }

}
