/*
 * Registers a DestinationChangeListener on the navigation controller taken from the shared holder,
 * so every later route change in the auth flow runs that listener; run reads the holder's element
 * at call time.
 */
package com.elrodor.bolero.ui.screen.auth

import com.elrodor.bolero.ui.screen.ScreenControls
import kotlin.jvm.internal.Ref

internal class AuthDestinationListenerAction(
    private val controlsRef: Ref.ObjectRef<ScreenControls>,
    private val activity: AuthActivity,
) {

    suspend fun run() {
        val controls = controlsRef.element
        controls.navController.addOnDestinationChangedListener(
            DestinationChangeListener(
                activity,
                controlsRef,
            ),
        )
    }
}
