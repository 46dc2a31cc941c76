/*
 * Maps an integer kind to one navigation, sheet or analytics action for the given user, invoked as
 * a no-argument callable. Kinds 0 and 1 open forgot-pincode, while 3, 5, 6 and 7 open alert
 * creation. Kinds 4 and 11 show a market depth sheet, and 2, 8 and 9 open hotspot destinations.
 * Kind 10 opens the IPO order destination, and any other value only tracks an add-to-watchlist
 * event.
 */
package com.elrodor.bolero.ui.screen.auth.users.pincode

import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters.WatchlistAddedItemParameter
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.MarketDepthSheetContent

class PincodeNavigationAction(
    private val kind: Int,
    private val controls: ScreenControls,
    private val userId: String
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> controls.navController.navigate(AuthDestination.ForgotPincode(userId))
            1 -> controls.navController.navigate(AuthDestination.ForgotPincode(userId))
            2 -> {
                // Kind 2 is the only navigating branch that also records an analytics event, and
                // it does so before navigating.
                controls.analyticsProvider.trackEvent(AnalyticsEvent.HotspotOptionButtonClickEvent())
                controls.navController.navigate(MainDestination.Hotspot.Options(userId))
            }
            3 -> controls.navController.navigate(MainDestination.CreateAlert(userId, null))
            // The sheet lambda calls MarketDepthSheetContent's invoke directly with the current
            // composer. Kind 4 passes 0 as the first argument, and kind 11 passes 1.
            4 -> controls.dialogController.showSheet(
                content = { sheet -> MarketDepthSheetContent(0, controls, userId).invoke(this, sheet, currentComposer, 0) }
            )
            5 -> controls.navController.navigate(MainDestination.CreateAlert(userId, null))
            6 -> controls.navController.navigate(MainDestination.CreateAlert(userId, null))
            7 -> controls.navController.navigate(MainDestination.CreateAlert(userId, null))
            8 -> controls.navController.navigate(MainDestination.Hotspot.Options.Filter(userId))
            9 -> controls.navController.navigate(MainDestination.Hotspot(userId))
            10 -> controls.navController.navigate(MainDestination.Communication.Ipo.Order(userId))
            11 -> controls.dialogController.showSheet(
                content = { sheet -> MarketDepthSheetContent(1, controls, userId).invoke(this, sheet, currentComposer, 0) }
            )
            else -> controls.analyticsProvider.trackEvent(
                AnalyticsEvent.AddToWatchlistEvent(WatchlistAddedItemParameter(userId))
            )
        }
    }
}
