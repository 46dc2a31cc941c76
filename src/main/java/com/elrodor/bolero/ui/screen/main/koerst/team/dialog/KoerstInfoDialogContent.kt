/*
 * Composable body of the koerst info dialog that renders one of three views from the view model's
 * current network state. The Error and Loading views fill the space below the status bar, with a
 * fixed top offset and padding. The Success view shows KoerstInfoContent in a vertically
 * scrollable area driven by the caller's scroll state.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.dialog

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.koerst.component.KoerstInfoContent

@Composable
fun ColumnScope.KoerstInfoDialogContent(
    viewModel: KoerstInfoDialogViewModel,
    scrollState: ScrollState,
    screenControls: ScreenControls,
) {
    val modifier = Modifier
    // Reading state.value inside the composable subscribes to the mutable state, so updates from
    // the fetch lambdas recompose this view.
    val dialogState = viewModel.state.value

    when (dialogState) {
        is NetworkDataState.Error -> {
            // The error may be null when the state was set through the exception handler path.
            showErrorStateComponent(
                error = dialogState.error,
                modifier = modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .padding(top = 72.dp)
                    .padding(16.dp)
            )
        }

        is NetworkDataState.Loading -> {
            loadingState(
                modifier = modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .padding(top = 72.dp)
                    .padding(16.dp)
            )
        }

        is NetworkDataState.Success -> KoerstInfoContent(
            controls = screenControls,
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            info = dialogState.data
        )
    }
}
