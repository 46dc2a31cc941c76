/*
 * Composable extension on AnimatedContentScope that passes the possibly null summary response
 * straight to BoleroHotspotHeader, without using the scope itself.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.component.layout.header.hotspot.BoleroHotspotHeader

@Composable
fun AnimatedContentScope.AnimatedHotspotHeaderContent(response: HotspotSummaryResponse?) {
    BoleroHotspotHeader(
        response = response,
    )
}
