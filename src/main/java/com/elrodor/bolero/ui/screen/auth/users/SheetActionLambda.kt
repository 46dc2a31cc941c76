/*
 * Handles taps on items inside a BoleroComposeSheet. Ids 0 and 5 navigate through the nav
 * controller, and every other id opens in-app support with a fixed SupportTag. Ids 1, 2 and 4 also
 * report to analytics before anything else runs. Any id outside 0 to 5 falls through to the
 * market-depth tag.
 */
package com.elrodor.bolero.ui.screen.auth.users

import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.shared.SharedDestination

// Sheet click action: closes the sheet and opens the destination chosen by actionId.
class SheetActionLambda(
    private val sheet: BoleroComposeSheet,
    private val controls: ScreenControls,
    private val actionId: Int,
) : () -> Unit {

    /**
     * Takes the same parameters with the first two swapped, so callers can pass controls first;
     * both orders build an identical action.
     */
    constructor(controls: ScreenControls, sheet: BoleroComposeSheet, actionId: Int) : this(sheet, controls, actionId)

    override fun invoke() {
        when (actionId) {
            // Each branch dismisses the sheet before it navigates or opens support, so the sheet
            // is already closed when the next screen is requested.
            0 -> {
                sheet.dismiss()
                controls.navController.navigate(SharedDestination.CookieStatement(false))
            }

            1 -> {
                // Tracking runs before sheet.dismiss() and before support opens, so the event is
                // already sent if either call throws.
                controls.analyticsProvider.trackEvent(AnalyticsEvent.MoreInfoAvailableForOrderEvent())
                sheet.dismiss()
                controls.inAppSupportNavigationController.navigateToSupport(SupportTag.CASH_ACCOUNTS_AVAILABLE_FOR_TRADING)
            }

            2 -> {
                // As in case 1, the event is sent before the sheet is dismissed.
                controls.analyticsProvider.trackEvent(AnalyticsEvent.MoreInfoCashAccountEvent())
                sheet.dismiss()
                controls.inAppSupportNavigationController.navigateToSupport(SupportTag.CASH_ACCOUNTS_CURRENCY)
            }

            3 -> {
                // This branch sends no analytics, unlike its neighbours.
                sheet.dismiss()
                controls.inAppSupportNavigationController.navigateToSupport(SupportTag.SECURITY_OFFLINE)
            }

            4 -> {
                // Case 4 records a screen view through trackScreen rather than an event.
                controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackOrderOptionTypeOverviewDetailScreen())
                sheet.dismiss()
                controls.inAppSupportNavigationController.navigateToSupport(SupportTag.ORDER_OPTION_ORDERTYPE)
            }

            5 -> {
                sheet.dismiss()
                // This reaches order-type help through the main nav graph, while case 4 uses the
                // in-app support controller with an order-type tag.
                controls.navController.navigate(MainDestination.Support.OrderType())
            }

            else -> {
                // Any other id lands here, including negatives and values above 5.
                sheet.dismiss()
                controls.inAppSupportNavigationController.navigateToSupport(SupportTag.MARKET_DEPTH)
            }
        }
    }
}
