/*
 * Crossfades the hotspot screen body whenever the view model's statistics state changes. The
 * constructor only stores values. Each frame hands them unchanged to a fresh HotspotStateContent,
 * which then draws the loading, error or success view for the state it is given.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls

@OptIn(ExperimentalMaterialApi::class)
class HotspotCrossfadeContent(
    private val scrollState: ScrollState,
    private val pullRefreshState: PullRefreshState,
    private val expandedState: MutableState<Boolean>,
    private val screenControls: ScreenControls,
    private val graphState: GraphState,
    private val viewModel: HotspotViewModel,
    private val onSelect: (String) -> Unit,
    private val expanded: Boolean,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The state is read once per composition, and Crossfade animates whenever this target
        // differs by equality from the previous one.
        val state: NetworkDataState<*> = viewModel.statisticsState.value
        // During a fade, Crossfade calls the content lambda for both the outgoing and the incoming
        // state. Each one gets its own HotspotStateContent drawing that state.
        Crossfade(
            targetState = state,
            modifier = Modifier.fillMaxSize(),
            label = "hotspot-content",
            content = { currentState ->
                HotspotStateContent(
                    scrollState = scrollState,
                    pullRefreshState = pullRefreshState,
                    expandedState = expandedState,
                    screenControls = screenControls,
                    graphState = graphState,
                    viewModel = viewModel,
                    onSelect = onSelect,
                    expanded = expanded,
                )(currentState)
            }
        )
    }
}
