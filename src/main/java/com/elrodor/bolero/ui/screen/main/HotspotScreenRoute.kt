/*
 * Navigation entry for the hotspot personalization screen. It decodes the typed Hotspot route from
 * the back stack entry, obtains a Hilt view model scoped to that entry, and picks the starting tab
 * by comparing each tab with the route's startPath.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotScreen
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotTab
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotViewModel

public class HotspotScreenRoute(
    private val screenControls: ScreenControls,
) {

    @Composable
    public operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val mainDestination = backStackEntry.toRoute<MainDestination.Settings.Personalize.Hotspot>()
        // Scoping to the back stack entry gives one view model per entry of this destination, kept
        // across recompositions and cleared when the entry leaves the back stack.
        val viewModel = hiltViewModel<PersonalizeHotspotViewModel>(backStackEntry)

        // When no tab matches the start path, the screen opens on the first tab.
        PersonalizeHotspotScreen(screenControls, viewModel, PersonalizeHotspotTab.entries.firstOrNull { it.tab == mainDestination.startPath } ?: PersonalizeHotspotTab.entries.first())
    }
}
