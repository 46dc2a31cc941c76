/*
 * Turns an integer action code into a click handler for a hotspot summary, which either navigates
 * to a summary-specific destination or opens personalisation.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination

fun HotspotSummaryClickAction(
    controls: ScreenControls,
    summary: HotspotSummaryResponse,
    action: Int,
): () -> Unit {
    return {
        when (action) {
            // Codes 0 to 2 all lead to the core details destination for the summary's notation.
            0,
            1,
            2,
            -> {
                controls.navController.navigate(MainDestination.Hotspot.CoreDetails(summary.iwNotation))
            }

            3,
            4,
            -> {
                openPersonalizeHotspot(controls, summary)
            }

            else -> {
                // Any other code, including negative values, records an analytics event before
                // navigating to the constituents destination.
                controls.analyticsProvider.track(AnalyticsEvent.HotspotIndexShowConstituentsEvent())
                controls.navController.navigate(MainDestination.Hotspot.Constituents(summary.iwNotation))
            }
        }
    }
}
