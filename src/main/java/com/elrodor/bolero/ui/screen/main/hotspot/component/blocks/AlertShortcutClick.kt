/*
 * Builds a click handler for a hotspot alert shortcut that records an analytics event and then
 * opens the alert-creation destination for the given instrument and percentage.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination

fun AlertShortcutClick(
    controls: ScreenControls,
    percentage: Int,
    iwNotation: String,
) =
    { _: Boolean ->
        controls.analyticsProvider.trackEvent(
            AnalyticsEvent.HotspotAlertShortcutClickEvent(
                AnalyticsEventParameters.HotspotAlertShortcutParameter.PERCENTAGE("$percentage%"),
            )
        )
        controls.navController.navigate(MainDestination.CreateAlert(id = iwNotation, percentage = percentage.toString()))
    }
