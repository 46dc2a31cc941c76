/*
 * Carries a nudge's destination, title and description together with callbacks for a click,
 * visiting a route, which takes its own destination argument, and closing.
 */
package com.elrodor.bolero.ui.screen.main.nudge.state

import com.elrodor.bolero.ui.screen.BoleroDestination

data class NudgeState(
    val destination: BoleroDestination,
    val title: String,
    val description: String,
    val onClick: () -> Unit,
    val onVisitRoute: (BoleroDestination) -> Unit,
    val onClose: () -> Unit
)
