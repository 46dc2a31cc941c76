/*
 * Adapts HotspotFullScreenGraph into a content function that takes an AnimatedVisibilityScope. It
 * holds the graph's ten inputs as fields and forwards them unchanged on every invoke, and the
 * scope is not passed on.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.screen.ScreenControls

class HotspotScreenAnimatedContent(
    private val onClose: () -> Unit,
    private val graphState: GraphState,
    private val onGraphChange: (GraphState) -> Unit,
    private val onExpand: () -> Unit,
    private val viewModel: HotspotViewModel,
    private val screenControls: ScreenControls,
    private val scrollDistance: Int,
    private val onRetry: () -> Unit,
    private val onSelect: (String) -> Unit,
    private val title: String,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Everything is captured at construction, so a changed graph state or scroll distance
        // reaches the graph only through a newly built instance.
        HotspotFullScreenGraph(
            onClose = onClose,
            graphState = graphState,
            onGraphChange = onGraphChange,
            onExpand = onExpand,
            viewModel = viewModel,
            screenControls = screenControls,
            scrollDistance = scrollDistance,
            onRetry = onRetry,
            onSelect = onSelect,
            title = title,
        )
    }
}
