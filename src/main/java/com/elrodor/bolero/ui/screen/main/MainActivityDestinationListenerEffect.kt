/*
 * Adds one MainDestinationListener to the nav controller when this composition first enters; the
 * Unit key keeps recompositions from adding more.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun mainActivityDestinationListenerEffect(activity: MainActivity) {
    LaunchedEffect(Unit) {
        activity.controls.navController.addOnDestinationChangedListener(
            MainActivity.MainDestinationListener(activity)
        )
    }
}
