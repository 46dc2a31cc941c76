/*
 * Turns one integer case index into a click handler for the portfolio insights screen. The
 * instance can be passed wherever a () -> Unit is expected, and each call to invoke dispatches on
 * caseIndex. Depending on the index, it navigates, records an analytics event, opens in-app
 * support for a tag, or shows a bottom sheet, all through the shared ScreenControls. Most indices
 * in 0..28 only pop the back stack.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavOptionsBuilder
import androidx.compose.runtime.internal.composableLambdaInstance
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.home.HomeSheetContent
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioSemanticsLambda

/**
 * caseIndex is fixed at construction, so each instance always performs the same action every time
 * it is invoked. One class serves many click sites, which choose their behaviour by number.
 */
class PortfolioInsightsClickAction(
    val controls: ScreenControls,
    // Selects which click action this instance performs.
    val caseIndex: Int,
) : () -> Unit {
    public override fun invoke() {
        // Indices without a dedicated branch, and any value outside 0..28, all fall through to
        // controls.navController.popBackStack().
        when (caseIndex) {
            0 -> controls.navController.popBackStack()
            // The nav options come from PortfolioSemanticsLambda(11), cast to a NavOptionsBuilder
            // receiver lambda. If that object does not implement this function type, the cast
            // throws ClassCastException at runtime, on click.
            1 -> controls.navController.navigate(
                MainDestination.Search,
                PortfolioSemanticsLambda(11) as NavOptionsBuilder.() -> Unit
            )
            2 -> controls.navController.popBackStack()
            // The hotspot analytics event is tracked before navigating to alert management, so it
            // is recorded on every click of this case even if navigation then fails.
            3 -> {
                controls.analyticsProvider.trackEvent(
                    AnalyticsEvent.HotspotAllAlertsClickEvent(),
                )
                controls.navController.navigate(MainDestination.WatchlistAlerts.Alerts.Manage)
            }
            // Support cases open in-app support for a specific SupportTag instead of changing the
            // navigation back stack.
            4 -> controls.inAppSupportNavigationController.navigateToSupport(SupportTag.HOTSPOT_POSITIONS_BLOCKED)
            5 -> controls.navController.popBackStack()
            6 -> controls.navController.popBackStack()
            7 -> controls.navController.popBackStack()
            8 -> controls.navController.popBackStack()
            9 -> controls.navController.popBackStack()
            10 -> controls.inAppSupportNavigationController.navigateToSupport(SupportTag.HOTSPOT_PRICE_TO_EARNINGS)
            11 -> controls.inAppSupportNavigationController.navigateToSupport(SupportTag.HOTSPOT_PRICE_TO_BOOK)
            12 -> controls.inAppSupportNavigationController.navigateToSupport(SupportTag.HOTSPOT_INSIGHT_YIELD_YEAR)
            13 -> controls.inAppSupportNavigationController.navigateToSupport(SupportTag.HOTSPOT_INSIGHT_YIELD_PROGRESSIVE)
            14 -> controls.navController.popBackStack()
            15 -> controls.navController.popBackStack()
            16 -> controls.navController.popBackStack()
            17 -> controls.navController.popBackStack()
            18 -> controls.navController.popBackStack()
            19 -> controls.navController.popBackStack()
            20 -> controls.navController.popBackStack()
            21 -> controls.navController.popBackStack()
            22 -> controls.navController.popBackStack()
            23 -> controls.navController.popBackStack()
            24 -> controls.navController.popBackStack()
            25 -> controls.navController.popBackStack()
            // The sheet content lambda builds HomeSheetContent(controls, 4) and invokes it
            // directly, passing the lambda's receiver, the sheet argument and the current
            // composer.
            26 -> controls.dialogController.showSheet(
                true,
                null,
                content = { sheet -> HomeSheetContent(controls, 4).invoke(this, sheet, currentComposer, 0) },
            )
            27 -> controls.navController.popBackStack()
            // Unlike case 1, this navigation passes no nav options.
            28 -> controls.navController.navigate(MainDestination.NewsInspiration.Topics)
            else -> controls.navController.popBackStack()
        }
    }
}
