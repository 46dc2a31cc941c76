/*
 * Handles the analytics-category toggle. It reports both categories in one event, with functional
 * cookies always marked accepted and analytical ones following the toggle, then mirrors the toggle
 * into the view model's state.
 */
package com.elrodor.bolero.ui.screen.shared.cookie

import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.ui.screen.ScreenControls

class CookieCategoriesCallback(
    private val controls: ScreenControls,
    private val viewModel: CookieStatementViewModel,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        val required = AnalyticsEventParameters.FunctionalCookieCategoriesParameter.ACCEPTED
        val additional = when (enabled) {
            true -> AnalyticsEventParameters.AnalyticalCookieCategoriesParameter.ACCEPTED
            else -> AnalyticsEventParameters.AnalyticalCookieCategoriesParameter.UNACCEPTED
        }
        val params = listOf(required, additional)

        controls.analyticsProvider.trackEvent(AnalyticsEvent.CookieCategoriesEvent("cookie_categories", params))

        // Only the in-memory state changes here. Nothing is stored until `AcceptAllCallback` runs
        // with `VARIANT_REJECT`, which reads this value.
        viewModel.cookiesAccepted.value = enabled
    }
}
