/*
 * Adapts BoleroHotspotHeader to AnimatedContent's content-lambda shape: the animation scope is
 * ignored, the possibly null target summary is passed through, and the graph state fixed at
 * construction is reused for every target.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.component.layout.header.hotspot.BoleroHotspotHeader

internal class HotspotHeaderAnimatedContent(
    private val graphState: GraphState,
) : @Composable (AnimatedContentScope, HotspotSummaryResponse?) -> Unit {
    @Composable
    override operator fun invoke(
        scope: AnimatedContentScope,
        targetState: HotspotSummaryResponse?,
    ) {
        BoleroHotspotHeader(
            targetState,
            graphState,
        )
    }
}
