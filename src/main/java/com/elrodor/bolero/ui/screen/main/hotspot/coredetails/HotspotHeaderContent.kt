package com.elrodor.bolero.ui.screen.main.hotspot.coredetails

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.component.layout.header.hotspot.BoleroHotspotHeader

internal object HotspotHeaderContent {

    /**
     * As an extension, this can only be called with an AnimatedContentScope receiver.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(response: HotspotSummaryResponse) {
        BoleroHotspotHeader(response = response)
    }
}
