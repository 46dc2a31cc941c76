/*
 * Renders the hotspot body for one network state. Loading and error each get a padded full-size
 * view. Success gets a column holding the summary content, whose modifier chain adds
 * pull-to-refresh, scrolling, offset tracking and tooltip gestures depending on the graph state
 * and the expanded flag. The trailing spacer writes true into the shared expandedState.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.BoleroErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.BoleroLoadingStateComponent
import com.elrodor.bolero.ui.ext.composedWith as conditional
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotContent

@OptIn(ExperimentalMaterialApi::class)
class HotspotStateContent(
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
    operator fun invoke(state: NetworkDataState<*>) {
        // A state that matches none of these three branches draws nothing. Success data that is
        // not a HotspotSummaryResponse throws ClassCastException at the cast below.
        when (state) {
            is NetworkDataState.Loading -> BoleroLoadingStateComponent(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )

            is NetworkDataState.Error -> BoleroErrorStateComponent(
                error = state.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )

            is NetworkDataState.Success<*> -> {
                // Each modifier block is paired with a condition. Because expanded and !expanded
                // are opposites, exactly one of the scroll block and the offset-tracking block has
                // a true condition. The pull-to-refresh and gesture blocks depend only on the
                // graph state.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .conditional(graphState == GraphState.COLLAPSED) {
                            // Kind 0 must be paired with pullRefreshState, and on the next line
                            // kind 1 with scrollState. Swapping the states would throw inside
                            // HotspotConditionalModifier.
                            HotspotConditionalModifier(0, pullRefreshState)(this)
                        }
                        .conditional(expanded) { HotspotConditionalModifier(1, scrollState)(this) }
                        .conditional(!expanded) {
                            onBoleroOffsetChanged(
                                offsetY = scrollState,
                                state = graphState,
                            )
                        }
                        .conditional(graphState == GraphState.DEFAULT) {
                            // Keying on Unit keeps one gesture coroutine running across
                            // recompositions, so it keeps the onSelect captured when it started
                            // even if a later instance passes a different one.
                            pointerInput(Unit) {
                                detectTransformGesturesWithGraphTooltips(onSelect)
                            }
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    // For example, COLLAPSED with expanded false gives graphAvailable true,
                    // DEFAULT with expanded false gives false, and any graph state with expanded
                    // true gives true.
                    HotspotContent(
                        response = state.data as HotspotSummaryResponse,
                        screenControls = screenControls,
                        viewModel = viewModel,
                        graphAvailable = graphState == GraphState.COLLAPSED || expanded,
                    )
                    // This sets the caller's MutableState, but expanded in this instance is a
                    // plain value fixed at construction. The change therefore shows only through a
                    // newly built HotspotStateContent.
                    HotspotSpacer(
                        onExpand = { expandedState.value = true },
                    )
                }
            }
        }
    }
}
