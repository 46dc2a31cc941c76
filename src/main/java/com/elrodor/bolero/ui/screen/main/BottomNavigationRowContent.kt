/*
 * Draws one bottom-navigation cell with weight 1 in the row, so every cell gets an equal share.
 * When the view model holds a nudge state, it wraps the cell in a nudge balloon. One remembered
 * state per cell holds the balloon window, and the close effect, both dismiss actions and the
 * overlay all share it.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination
import com.elrodor.bolero.ui.component.common.nudge.NudgeContent
import com.elrodor.bolero.ui.screen.BoleroDestination
import com.skydoves.balloon.compose.BalloonWindow

public class BottomNavigationRowContent(
    private val activity: MainActivity,
    private val navDestination: NavDestination,
) {

    @Composable
    public operator fun invoke(
        rowScope: RowScope,
        boleroDestination: BoleroDestination,
        content: @Composable () -> Unit,
    ) {
        // Starts as null, which the dismiss actions read as no balloon to close.
        val nudge = remember { mutableStateOf<BalloonWindow?>(null) }
        mainActivityNudgeCloseEffect(activity, nudge)
        val nudgeState = activity.viewModel.nudgeState
        if (nudgeState == null) {
            val weightModifier = with(rowScope) { Modifier.weight(1.0f, true) }
            Box(weightModifier) {
                content()
            }
        } else {
            NudgeContent(
                with(rowScope) { Modifier.weight(1.0f, true) },
                nudgeState,
                NudgeDismissAction(activity, nudge, 0),
                NudgeDismissAction(activity, nudge, 1),
            ) { balloonWindow ->
                NudgeOverlayContent(navDestination, nudgeState, content, nudge, boleroDestination)(balloonWindow)
            }
        }
    }
}
