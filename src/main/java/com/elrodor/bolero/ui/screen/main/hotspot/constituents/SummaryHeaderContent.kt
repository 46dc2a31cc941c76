/*
 * Shows a hotspot summary as BoleroHotspotHeader inside an animated-content scope. The response is
 * passed on unchanged, and nothing else in the scope is used.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.component.layout.header.hotspot.BoleroHotspotHeader

object SummaryHeaderContent {
    @Composable
    fun AnimatedContentScope.Content(response: HotspotSummaryResponse) {
        BoleroHotspotHeader(response = response)
    }
}
