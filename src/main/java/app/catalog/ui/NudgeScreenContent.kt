/*
 * Shows one sample nudge centered on a full-size box, with a placeholder title and description,
 * no-op callbacks and a home destination. One remembered MutableState<BalloonWindow?> ties its two
 * handlers together: the ready callback is a StateUpdateAction of kind 0 over that state, and the
 * close button is a NudgeDismissContent holding the same state.
 */
package app.catalog.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.nudge.NudgeContent
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.nudge.state.NudgeState
import com.skydoves.balloon.compose.BalloonWindow

object NudgeScreenContent {

    @Composable
    operator fun invoke() {
        // Starts null, so kind 0 of StateUpdateAction does nothing until a window is stored here.
        val nudgeState = remember { mutableStateOf<BalloonWindow?>(null) }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Modifier.align(Alignment.Center) overrides the box's TopStart alignment for this
            // child only.
            NudgeContent(
                modifier = Modifier.align(Alignment.Center),
                nudgeState = NudgeState(
                    destination = MainDestination.Home(null),
                    title = "Nudge",
                    description = "Incididunt Lorem officia dolore. Deserunt fugiat eu anim sint officia incididunt incididunt.",
                    onClick = { },
                    { },
                    onClose = { },
                ),
                onNudgeReady = remember { StateUpdateAction(nudgeState, 0) },
                nudgeDismissContent = NudgeDismissContent(nudgeState)
            )
        }
    }
}
