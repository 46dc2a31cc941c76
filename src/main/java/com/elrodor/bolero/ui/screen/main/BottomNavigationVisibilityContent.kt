/*
 * Renders the bottom navigation bar across the full width from the activity's item list. Each cell
 * is drawn by BottomNavigationRowContent against the current destination, and picking an item
 * navigates through navigateSafely.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import com.elrodor.bolero.util.ext.navigateSafely
import com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigation

public class BottomNavigationVisibilityContent(
    private val activity: MainActivity,
    private val navDestination: NavDestination,
) {

    @Composable
    public operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The second lambda is true when any destination in the current hierarchy, meaning the
        // current one or a parent graph, has a route of the item route's class, so a nested screen
        // still matches its tab.
        BoleroBottomNavigation(
            Modifier.fillMaxWidth(1.0f),
            activity.bottomNavigationItems,
            { destination -> activity.controls.navController.navigateSafely(destination) },
            { _, item -> navDestination.hierarchy.any { it.hasRoute(item.route::class) } },
        ) { item, content ->
            BottomNavigationRowContent(activity, navDestination)(this, item.route, content)
        }
    }
}
