/*
 * The suppression lets this file reach Balloon library members not visible from here, such as the
 * balloon behind a BalloonComposeView.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonComposeView
import com.skydoves.balloon.compose.BalloonWindow

// Closes the shown nudge once the view model no longer holds a nudge state
@Composable
internal fun mainActivityNudgeCloseEffect(
    activity: MainActivity,
    nudge: MutableState<BalloonWindow?>
) {
    // Keyed on the nudge state, so the check reruns whenever that reference changes; the window
    // must be a BalloonComposeView or the cast throws.
    LaunchedEffect(activity.viewModel.nudgeState) {
        if (activity.viewModel.nudgeState == null && nudge.value != null) {
            val window = nudge.value
            if (window != null) {
                (window as BalloonComposeView).balloon.dismiss()
            }
        }
    }
}
