package com.elrodor.bolero.ui.screen.main.hotspot.coredetails

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.component.layout.header.hotspot.BoleroHotspotHeader

internal object HotspotHeaderContent : @Composable (AnimatedContentScope, HotspotSummaryResponse?) -> Unit {

    /**
     * The animated header's content: its scope and the summary, which is null while it loads (the header passes what
     * the statistics state holds).
     */
    @Composable
    override operator fun invoke(scope: AnimatedContentScope, response: HotspotSummaryResponse?) {
        BoleroHotspotHeader(response = response)
    }
}
