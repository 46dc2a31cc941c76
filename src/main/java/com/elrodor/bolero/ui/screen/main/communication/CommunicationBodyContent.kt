/*
 * Renders the communication screen body, which fills the space left by the surrounding layout's
 * padding and fades from one tab's content to the next when the selected tab changes. Each tab's
 * content comes from ScreenContentLambda, built from the screen controls, the constant 3 and the
 * view model.
 */
package com.elrodor.bolero.ui.screen.main.communication

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.chart.ScreenContentLambda
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun CommunicationBodyContent(
    selectedTab: MutableState<CommunicationTab>,
    screenControls: ScreenControls,
    viewModel: CommunicationViewModel,
    values: PaddingValues
) {
    // Crossfade keys on selectedTab.value, so writing a new tab into that MutableState starts the
    // fade, and the content lambda receives the tab being shown.
    Crossfade(
        targetState = selectedTab.value,
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        label = "communication-screen",
        content = { ScreenContentLambda(screenControls, 3, viewModel).invoke(it) },
    )
}
