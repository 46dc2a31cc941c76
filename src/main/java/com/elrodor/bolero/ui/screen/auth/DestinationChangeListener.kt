/*
 * Runs on every navigation change in the auth flow: it logs the route, calls setEdgeToEdge(false)
 * on the activity and dismisses all messages shown through the shared controller, so a message
 * from one screen does not stay on the next.
 */
package com.elrodor.bolero.ui.screen.auth

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.elrodor.bolero.ui.ext.setEdgeToEdge
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlin.jvm.internal.Ref
import timber.log.Timber

class DestinationChangeListener(
    val activity: AuthActivity,
    val controlsRef: Ref.ObjectRef<ScreenControls>,
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        Timber.i("Navigating to: ${destination.route}")
        activity.setEdgeToEdge(false)
        controlsRef.element.messageController.dismissAll()
    }
}
