package com.elrodor.bolero.ui.component.common.nudge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.elrodor.bolero.ui.screen.main.nudge.state.NudgeState
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.Balloon as BalloonComponent
import app.ui.ViewConfigurator
import app.ui.NudgeCardContent

/**
 * Shows content anchored to a balloon whose card renders the nudge state with click and close
 * callbacks.
 */
@Composable
public fun NudgeContent(
    modifier: Modifier,
    state: NudgeState,
    onClick: () -> Unit = {},
    onClose: () -> Unit,
    content: @Composable (BalloonWindow) -> Unit
) {
    // The 0xFF alpha byte makes this color fully opaque.
    val color = Color(0xFF760E9A)
    // The balloon keeps the builder it was first given, so its click listener calls the latest
    // handler through this state.
    val currentOnClick by rememberUpdatedState(onClick)
    val block: (Balloon.Builder) -> Any = remember { ViewConfigurator(color.value.toLong(), { currentOnClick() }, 0) }

    // Builder is created once and configured by the block.
    val context = LocalContext.current
    val builder = remember(null) { Balloon.Builder(context).also { block(it) } }

    BalloonComponent(
        modifier = modifier,
        builder = builder,
        balloonContent = { NudgeCardContent(modifier, onClick, onClose, state)() },
        content = content
    )
}

/**
 * The nudge as the catalog sample shows it: the balloon anchored to [nudgeDismissContent], which
 * receives the balloon window, closing through [onNudgeReady].
 */
@Composable
public fun NudgeContent(
    modifier: Modifier,
    nudgeState: NudgeState,
    onNudgeReady: () -> Any?,
    nudgeDismissContent: @Composable (BalloonWindow) -> Unit,
) {
    NudgeContent(
        modifier = modifier,
        state = nudgeState,
        onClick = nudgeState.onClick,
        onClose = { onNudgeReady() },
        content = nudgeDismissContent,
    )
}
