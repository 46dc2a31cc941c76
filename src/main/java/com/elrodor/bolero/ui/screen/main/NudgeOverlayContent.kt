/*
 * Body drawn for a bottom cell that has a pending nudge. Given the balloon window, it runs the
 * show, route and dismiss effects and then draws the cell's own content.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavDestination
import com.elrodor.bolero.ui.screen.BoleroDestination
import com.elrodor.bolero.ui.screen.main.nudge.state.NudgeState
import com.skydoves.balloon.compose.BalloonWindow

public class NudgeOverlayContent(
    private val navDestination: NavDestination,
    private val nudgeState: NudgeState,
    private val content: @Composable () -> Unit,
    private val nudge: MutableState<BalloonWindow?>,
    private val destination: BoleroDestination,
) {

    @Composable
    public operator fun invoke(balloonWindow: BalloonWindow) {
        // nudge is the state remembered per cell in BottomNavigationRowContent, the same one the
        // dismiss actions read.
        mainActivityNudgeShowEffect(balloonWindow, nudge)
        mainActivityNudgeRouteEffect(destination, navDestination, nudgeState, nudge)
        mainActivityNudgeDismissEffect(nudgeState, destination, balloonWindow)
        content()
    }
}
