/*
 * Reacts to each navigation change in the main activity. It logs the route, keeps the screen
 * portrait and edge-to-edge, sets controls.busy from whether the destination is a bottom
 * navigation route other than Search, then dismisses all messages and cancels the auto-logout
 * timer.
 */
package com.elrodor.bolero.ui.screen.main

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.elrodor.bolero.ui.ext.setEdgeToEdge
import timber.log.Timber

class MainDestinationListener(
    private val activity: MainActivity
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        Timber.d("Navigating to: ${destination.route}")

        // Set only when different, so repeated navigation does not re-request the same
        // orientation.
        if (activity.requestedOrientation != SCREEN_ORIENTATION_PORTRAIT) {
            activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
        activity.setEdgeToEdge(true)

        // On the Search route, busy keeps whatever value it had before.
        if (destination.route != MainDestination.Search::class.qualifiedName) {
            val bottomNavigations = activity.bottomNavigationItems.filter {
                it.route != MainDestination.Search
            } // Exclude Search
            val bottomNavigationsSimpleNames = bottomNavigations.mapNotNull {
                it.route::class.qualifiedName
            }

            val contains = if (bottomNavigationsSimpleNames.isNotEmpty()) {
                bottomNavigationsSimpleNames.any {
                    // Query arguments are cut off before comparing, so a route "a.B?x=1" matches
                    // the qualified name "a.B". A null route matches nothing.
                    val route = destination.route?.split("?")?.firstOrNull() ?: return@any false
                    route == it
                }
            } else {
                false
            }
            activity.controls.busy.value = contains
        }
        activity.controls.messageController.dismissAll()
        activity.autoLogoutManager.cancelAutoLogoutTimer()
    }
}
