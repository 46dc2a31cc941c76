/*
 * Tells the nudge state that a route was visited when that route is current and a nudge window is
 * held.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.elrodor.bolero.ui.screen.BoleroDestination
import com.elrodor.bolero.ui.screen.main.nudge.state.NudgeState
import com.skydoves.balloon.compose.BalloonWindow

@Composable
internal fun mainActivityNudgeRouteEffect(
    route: BoleroDestination,
    currentDestination: NavDestination?,
    state: NudgeState,
    nudge: MutableState<BalloonWindow?>
) {
    // Only route and currentDestination are keys, so setting nudge.value later has no effect until
    // one of them changes.
    LaunchedEffect(
        route,
        currentDestination
    ) {
        // Matching needs an entry route exactly equal to the class simple name; a route with
        // arguments or a prefix never matches, nor does a class with no simple name.
        val routeName = route::class.simpleName
        // The route is current when any destination in the hierarchy matches it
        val isCurrentRoute = currentDestination != null &&
            currentDestination.hierarchy.any { entry -> entry.route == routeName }
        if (nudge.value != null && isCurrentRoute) {
            state.onVisitRoute(route)
        }
    }
}
