/*
 * Puts the given balloon window into the shared state, so other effects holding that state can see
 * it; reruns only for a different window instance.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonWindow

@Composable
internal fun mainActivityNudgeShowEffect(
    nudgeWindow: BalloonWindow,
    nudge: MutableState<BalloonWindow?>
) {
    LaunchedEffect(nudgeWindow) {
        nudge.value = nudgeWindow
    }
}
