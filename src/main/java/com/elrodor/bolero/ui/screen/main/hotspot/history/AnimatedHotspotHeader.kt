/*
 * Wraps BoleroHotspotHeader as animated-content slot content: the AnimatedContentScope receiver
 * goes unused, and the nullable summary passes through unchanged.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.component.layout.header.hotspot.BoleroHotspotHeader

internal val AnimatedHotspotHeader: @Composable AnimatedContentScope.(HotspotSummaryResponse?) -> Unit = {
    BoleroHotspotHeader(it)
}
