/*
 * Serves as the content lambda of an AnimatedContent block in object form, rendering the hotspot
 * graph header for each summary value it is given. The configuration, view model and expanded
 * state are captured once; only the summary changes per call.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import android.content.res.Configuration
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel

class HotspotSummaryAnimatedContent(
    private val configuration: Configuration,
    private val viewModel: HotspotViewModel,
    private val expandedState: State<Boolean>,
) : @Composable AnimatedContentScope.(HotspotSummaryResponse) -> Unit {

    @Composable
    override fun AnimatedContentScope.invoke(summary: HotspotSummaryResponse) {
        // Reading expandedState.value during composition subscribes this content to that state, so
        // a change to it recomposes the header, which receives it as expandInitially.
        HotspotGraphHeader(
            modifier = Modifier
                .fillMaxWidth(),
            hotspotSummary = summary,
            expandInitially = expandedState.value,
            configuration = configuration,
            viewModel = viewModel,
        )
    }
}
