/*
 * Dismisses the nudge window 300 ms after the nudge state's destination becomes the given route.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.elrodor.bolero.ui.screen.BoleroDestination
import com.elrodor.bolero.ui.screen.main.nudge.state.NudgeState
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.delay

@Composable
internal fun mainActivityNudgeDismissEffect(
    state: NudgeState,
    route: BoleroDestination,
    nudgeWindow: BalloonWindow
) {
    // A new destination restarts the effect, which cancels any pending delay, so a route left
    // within 300 ms is not dismissed.
    LaunchedEffect(state.destination) {
        if (state.destination == route) {
            delay(300)
            nudgeWindow.dismiss()
        }
    }
}
